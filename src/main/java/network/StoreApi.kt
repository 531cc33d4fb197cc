/*
 * Holds the relative paths that calls pass as @Url. None starts with a slash, so Retrofit appends
 * each one to the base URL's full path rather than to the host root.
 */
package network

/** The store's API addresses, relative to its base URL. */
object StoreApi {
    const val INIT = "wp-json/ams/v1/init"
    const val DEFAULT_DATA = "wp-json/ams/v1/default-data"
    const val DASHBOARD = "wp-json/ams/v1/dashboard"
    const val SETTINGS = "wp-json/ams/v1/settings"
    const val PAGES = "wp-json/ams/v1/pages"
    const val PAGE_DETAILS = "wp-json/ams/v1/page-details"
    /**
     * The categories, reviews, coupons, orders and products paths use the wc/v3 namespace, login
     * uses jwt-auth/v1 and posts use wp/v2; the rest use ams/v1.
     */
    const val CATEGORIES = "wp-json/wc/v3/products/categories"
    const val REVIEWS = "wp-json/wc/v3/products/reviews"
    const val REWARDS = "wp-json/ams/v1/rewards"
    const val LOGIN = "wp-json/jwt-auth/v1/token"
    const val FORGOT_PASSWORD = "wp-json/ams/v1/forgot-password"
    const val IAP_VERIFY = "wp-json/ams/v1/iap/verify"
    const val CART_VERIFY = "wp-json/ams/v1/cart/verify"
    const val CHECKOUT_FIELDS = "wp-json/ams/v1/checkout-fields"
    const val SHIPPING_METHODS = "wp-json/ams/v1/shipping-methods"
    const val BILLING = "wp-json/ams/v1/billing"
    const val COUPONS = "wp-json/wc/v3/coupons"
    const val PAYMENT_METHODS = "wp-json/ams/v1/payment-methods"
    const val ORDERS = "wp-json/wc/v3/orders"
    const val ORDER_DETAILS = "wp-json/ams/v1/order-details"
    const val PRODUCTS = "wp-json/wc/v3/products"
    const val WISHLIST = "wp-json/ams/v1/wishlist"
    const val POSTS = "wp-json/wp/v2/posts"
    const val POST_DETAILS = "wp-json/ams/v1/post-details"
}
