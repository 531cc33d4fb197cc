/*
 * Groups the home screen's network calls, each run through safeApiCall. The dashboard and
 * purchase-verification calls use default headers, while the others build headers from the auth
 * token.
 */
package repository

import app.talvonia.android.network.models.iap.IAPModel
import app.talvonia.android.network.models.wishlist.AddWishList
import base.BaseRepository
import network.ApiService

/**
 * The home screen's calls: dashboard, profile, orders, wishlist and purchase checks. Each member
 * takes the call's address first, then the user's auth token.
 */
class HomeRepository(val api: ApiService) : BaseRepository() {
    suspend fun getDashboard(url: String) = safeApiCall { api.getAsyncDashboard(url, headers()) }

    suspend fun getUserProfile(url: String, authToken: String) =
        safeApiCall { api.getUserProfile(url, headers(authToken)) }

    /**
     * Creating an order and adding to the wishlist go through helper coroutines that receive the
     * url, token and request unchanged, not through api directly.
     */
    suspend fun createOrder(url: String, authToken: String, request: HashMap<String, Any>) =
        safeApiCall { createOrderCoroutine(url, authToken, request) }

    suspend fun addToWishList(url: String, authToken: String, request: AddWishList) =
        safeApiCall { addWishListCoroutine(url, authToken, request) }

    suspend fun removeWishListRequest(url: String, authToken: String, request: AddWishList) =
        safeApiCall { api.removeFromWishList(url, headers(authToken), request) }

    /**
     * Unlike the other calls that send a request body, this one takes no auth token.
     */
    suspend fun verifyIapRequest(url: String, request: IAPModel) =
        safeApiCall { api.verifyIapPurchase(url, headers(), request) }
}
