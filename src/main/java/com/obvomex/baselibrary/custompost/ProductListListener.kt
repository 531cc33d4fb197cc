/*
 * Declares the calls the product list view makes on its host. The wishlist callbacks report
 * success as a Boolean, and the view acts only on true.
 */
package com.obvomex.baselibrary.custompost

import app.baselibrary.postlist.ProductListItem

/** What the product list view asks of its host. */
interface ProductListListener {
    fun onLoadMore()
    fun clearItems()
    fun setLoading(state: Boolean)
    fun showEmptyState()
    fun onProductClick(product: ProductListItem)
    fun addToCart(id: String, callBack: (Boolean) -> Unit)
    fun addToWishlist(id: String, callBack: (Boolean) -> Unit)
    fun removeFromWishlist(id: String, callBack: (Boolean) -> Unit)
    fun updateCartQuantity(item: ProductListItem, quantity: Int)
}
