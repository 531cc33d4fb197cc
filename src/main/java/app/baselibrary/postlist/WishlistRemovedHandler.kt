/*
 * A (Boolean) -> Unit callback for a wishlist-removal result that toggles a Compose state and the
 * product's flag, so two calls with true undo each other.
 */
package app.baselibrary.postlist

import androidx.compose.runtime.MutableState

internal class WishlistRemovedHandler(
    private val wishlistedState: MutableState<Boolean>,
    private val item: ProductListItem
) : (Boolean) -> Unit {
    /**
     * Only true flips anything. The state and the item flag flip separately, so values that start
     * unequal stay unequal.
     */
    override operator fun invoke(removed: Boolean) {
        if (removed) {
            wishlistedState.value = wishlistedState.value.not()
            item.isWishlisted = item.isWishlisted.not()
        }
    }
}
