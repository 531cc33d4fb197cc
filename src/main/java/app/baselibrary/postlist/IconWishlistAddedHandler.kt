/*
 * A (Boolean) -> Unit callback for a wishlist-add result that copies the result into a Compose
 * state and into the product.
 */
package app.baselibrary.postlist

import androidx.compose.runtime.MutableState

class IconWishlistAddedHandler(val flagState: MutableState<Boolean>, val item: ProductListItem) : (Boolean) -> Unit {
    override fun invoke(isFlag: Boolean) {
        // Writes the same value to both the state and the item, so the two stay equal.
        flagState.value = isFlag
        item.isWishlisted = isFlag
    }
}
