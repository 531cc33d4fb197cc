package network

/** The store's API addresses, relative to its base URL. */
object StoreApi {
    const val PRODUCTS = "wp-json/wc/v3/products"
    const val WISHLIST = "wp-json/ams/v1/wishlist"
    const val POSTS = "wp-json/wp/v2/posts"
    const val POST_DETAILS = "wp-json/ams/v1/post-details"
}
