/*
 * A (Boolean) -> Unit callback for a wishlist-removal result. It toggles rather than sets, so two
 * calls with true leave both values as they began.
 */
package app.baselibrary.postlist

import androidx.compose.runtime.MutableState

class IconWishlistRemovedHandler(val flagState: MutableState<Boolean>, val item: ProductListItem) : (Boolean) -> Unit {
    override fun invoke(isFlag: Boolean) {
        // A false argument does nothing. True flips the state and the item separately, so they
        // match afterwards only if they matched before.
        if (isFlag) {
            flagState.value = !flagState.value
            item.isWishlisted = !item.isWishlisted
        }
    }
}
