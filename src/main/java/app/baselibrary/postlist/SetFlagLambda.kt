package app.baselibrary.postlist

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class SetFlagLambda(val flagState: MutableState<Boolean>, val item: ProductListItem) : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
        val isFlag = p0 as Boolean
        // Writes the same value to both the state and the item, so the two stay equal.
        flagState.value = isFlag
        item.isFlag = isFlag
        return Unit
    }
}
