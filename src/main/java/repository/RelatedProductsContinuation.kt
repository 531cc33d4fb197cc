package repository

import app.talvonia.android.network.models.wishlist.AddWishList
import base.BaseRepository
import network.ApiService

class ProductDetailsRepository(val api: ApiService) : BaseRepository() {
    suspend fun productDetails(productId: String) = productDetailsSuspendLambda(this, productId)

    suspend fun productVariations(productId: String) = productVariationsSuspendLambda(this, productId)

    suspend fun productReviews(productId: String, queryParams: HashMap<String, Any>) =
        productReviewsSuspendLambda(this, productId, queryParams)

    /**
     * Profile and wishlist calls put the auth token into headers, while related products and
     * rewards use default headers.
     */
    suspend fun getUserProfile(url: String, authToken: String) =
        safeApiCall { api.getUserProfile(url, headers(authToken)) }

    suspend fun getRelatedProducts(ids: String) = safeApiCall {
        api.getRelatedProducts(
            ids, headers()
        )
    }

    suspend fun getRewardsAndPoints(ids: String) = safeApiCall { api.getRewardsAndPoints(ids, headers()) }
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
