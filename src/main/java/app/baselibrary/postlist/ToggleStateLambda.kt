package app.baselibrary.postlist

import kotlin.jvm.internal.Lambda

class ToggleStateLambda(val flagState: s0.h1_2<Boolean>, val item: ProductListItem) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(p0: Any): Any {
        val isFlag = p0 as Boolean
        // A false argument does nothing. True flips the state and the item separately, so they
        // match afterwards only if they matched before.
        if (isFlag) {
            flagState.value = !flagState.value
            item.isFlag = !item.isFlag
        }
        return Unit
    }
}
