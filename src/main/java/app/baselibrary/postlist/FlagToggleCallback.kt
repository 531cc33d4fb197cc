package app.baselibrary.postlist

import androidx.compose.runtime.MutableState

internal class FlagToggleCallback(
    private val expandedState: MutableState<Boolean>,
    private val item: ProductListItem
) : (Boolean) -> Unit {
    /**
     * Only true flips anything. The state and the item flag flip separately, so values that start
     * unequal stay unequal.
     */
    override operator fun invoke(flag: Boolean) {
        if (flag) {
            expandedState.value = expandedState.value.not()
            item.isFlagged = (item.isFlagged).not()
        }
    }
}
