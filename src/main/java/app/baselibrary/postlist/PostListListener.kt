package app.baselibrary.postlist

/**
 * Each callBack method reports its result through callBack instead of a return value.
 */
interface PostListListener {
    fun verifyOrderable(sku: String, callBack: (Boolean) -> Unit)
    fun addToWishlist(sku: String, callBack: (Boolean) -> Unit)
    fun removeFromWishlist(sku: String, callBack: (Boolean) -> Unit)
    fun onItemSelected(product: ProductListItem)
    fun onLoadMore()
    fun clearItems()
    fun setLoading(state: Boolean)
    fun showEmptyState()
    fun setItemQuantity(item: ProductListItem, quantity: Int)
}
