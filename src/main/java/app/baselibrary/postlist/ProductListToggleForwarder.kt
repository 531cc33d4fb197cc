package app.baselibrary.postlist

import kotlin.jvm.internal.Lambda

class ProductListToggleForwarder(val callback: (Boolean) -> Unit) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        // Throws if value is not a Boolean, and otherwise passes it straight to callback.
        val bool = value as Boolean
        callback.invoke(bool)
        return Unit
    }
}
