package app.baselibrary.postlist

import kotlin.jvm.internal.Lambda

class PostListToggleForwarder(val callback: (Boolean) -> Unit) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(p0: Any): Any {
        // Throws if p0 is not a Boolean, and otherwise passes it straight to callback.
        val bool = p0 as Boolean
        callback.invoke(bool)
        return Unit
    }
}
