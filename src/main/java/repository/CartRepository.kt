/*
 * Wraps cart-screen API calls with default headers: the rewards and points call and the country
 * call run through safeApiCall, while item verification calls the API directly.
 */
package repository

import app.talvonia.android.base.AppDatabase
import app.talvonia.android.network.models.cart.VerifyCartItems
import base.BaseRepository
import network.ApiService
import network.ConnectivityChecker

class CartRepository(
    private val apiInterface: ApiService,
    private val database: AppDatabase?,
    private val connectivity: ConnectivityChecker?
) : BaseRepository() {
    suspend fun cartPointsRequest(url: String) = safeApiCall { apiInterface.getRewardsAndPoints(url, headers()) }

    suspend fun countryRequest(url: String) = safeApiCall { apiInterface.getCountryData(url, headers()) }

    /**
     * Not wrapped in safeApiCall, so the API call's result is returned unchanged to the caller.
     */
    suspend fun verifyCartItems(url: String, request: VerifyCartItems) =
        apiInterface.verifyCartItems(url, headers(), request)
}
