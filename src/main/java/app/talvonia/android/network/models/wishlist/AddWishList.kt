/*
 * Names the product to add to the wishlist by its id.
 */
package app.talvonia.android.network.models.wishlist

data class AddWishList(val product_id: Int)
