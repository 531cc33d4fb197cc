/*
 * Gathers the product page's server calls: details, variations and reviews are handed to top-level
 * suspend lambdas along with this repository, while profile, related products, rewards, orders and
 * wishlist removal go straight through safeApiCall.
 */
package repository

import app.talvonia.android.network.models.wishlist.AddWishList
import base.BaseRepository
import network.ApiService

class ProductDetailsRepository(val api: ApiService) : BaseRepository() {
    suspend fun productDetails(url: String) = productDetailsSuspendLambda(this, url)

    suspend fun productVariations(url: String) = productVariationsSuspendLambda(this, url)

    /**
     * The query parameters go through unchanged to the reviews lambda.
     */
    suspend fun productReviews(url: String, queryParams: HashMap<String, Any>) =
        productReviewsSuspendLambda(this, url, queryParams)

    /**
     * Profile and wishlist calls put the auth token into headers, while related products and
     * rewards use default headers.
     */
    suspend fun getUserProfile(url: String, authToken: String) =
        safeApiCall { api.getUserProfile(url, headers(authToken)) }

    suspend fun getRelatedProducts(url: String) = safeApiCall {
        api.getRelatedProducts(
            url, headers()
        )
    }

    suspend fun getRewardsAndPoints(url: String) = safeApiCall { api.getRewardsAndPoints(url, headers()) }
    /**
     * Posts the order with the user's auth token in the headers; the request map is sent exactly
     * as the caller built it.
     */
    suspend fun createOrderRequest(url: String, authToken: String, request: HashMap<String, Any>) =
        safeApiCall { api.createOrder(url, headers(authToken), request) }

    suspend fun removeFromWishList(
        url: String,
        authToken: String,
        addWishList: AddWishList
    ) = safeApiCall {
        // The wishlist model is sent as the raw request body.
        api.removeFromWishList(
            url,
            header = headers(authToken),
            rawBody = addWishList
        )
    }

}
