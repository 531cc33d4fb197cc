package app.baselibrary.postlist

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class ToggleStateLambda(val flagState: MutableState<Boolean>, val item: ProductListItem) : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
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
