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

    // The product card calls these under its own names: a tap, the heart, the stepper.
    fun onItemClick(product: ProductListItem) = onItemSelected(product)
    fun addToWishlist(sku: String, callBack: (Boolean) -> Unit) = verifyAddToCart(sku, callBack)
    fun removeFromWishlist(sku: String, callBack: (Boolean) -> Unit) = verifyRemoveFromCart(sku, callBack)
    fun onQuantityChanged(item: ProductListItem, quantity: Int) = setItemQuantity(item, quantity)
}
