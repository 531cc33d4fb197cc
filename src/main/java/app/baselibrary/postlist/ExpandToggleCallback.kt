package app.baselibrary.postlist

import androidx.compose.runtime.MutableState

internal class ExpandToggleCallback(
    private val expandedState: MutableState<Boolean>,
    private val item: ProductListItem
) : (Boolean) -> Unit {
    /**
     * Sets both the state and the item's flag to the given value.
     */
    override operator fun invoke(it: Boolean) {
        expandedState.value = it
        item.isFlagged = (it)
    }
}
