package app.baselibrary.postlist

import kotlin.jvm.internal.Lambda

class SetFlagLambda(val flagState: s0.h1_2<Boolean>, val item: ProductListItem) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(p0: Any): Any {
        val isFlag = p0 as Boolean
        // Writes the same value to both the state and the item, so the two stay equal.
        flagState.value = isFlag
        item.isFlag = isFlag
        return Unit
    }
}
