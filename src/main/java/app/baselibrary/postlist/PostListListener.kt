package app.baselibrary.postlist

/**
 * Each verify method reports its result through callBack instead of a return value.
 */
interface PostListListener {
    fun verifyOrderable(sku: String, callBack: (Boolean) -> Unit)
    fun verifyAddToCart(sku: String, callBack: (Boolean) -> Unit)
    fun verifyRemoveFromCart(sku: String, callBack: (Boolean) -> Unit)
    fun onItemSelected(product: ProductListItem)
    fun onLoadMore()
    fun clearItems()
    fun setLoading(state: Boolean)
    fun showEmptyState()
    fun setItemQuantity(item: ProductListItem, quantity: Int)
}
