/*
 * A (Boolean) -> Unit callback that sets a Compose wishlist state and the product's flag to the
 * same value. Its fields are private and the class is internal.
 */
package app.baselibrary.postlist

import androidx.compose.runtime.MutableState

internal class WishlistAddedHandler(
    private val wishlistedState: MutableState<Boolean>,
    private val item: ProductListItem
) : (Boolean) -> Unit {
    /**
     * Sets both the state and the item's flag to the given value.
     */
    override operator fun invoke(wishlisted: Boolean) {
        wishlistedState.value = wishlisted
        item.isWishlisted = wishlisted
    }
}
