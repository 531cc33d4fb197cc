/*
 * Sends shipping-method lookups and shipping-detail updates to ApiService, each wrapped in
 * safeApiCall.
 */
package repository

import app.talvonia.android.network.models.shipping.ShippingMethodModel
import base.BaseRepository
import network.ApiService

class ShippingRepository(private val api: ApiService) : BaseRepository() {

    suspend fun getShippingMethods(
        url: String,
        shippingMethodModel: ShippingMethodModel
    ): Any? {
        // The model is passed as the named rawBody argument, and the declared Any? return type
        // hides the result type of safeApiCall.
        return safeApiCall { api.getShippingMethods(url, headers(), rawBody = shippingMethodModel) }
    }

    /**
     * Unlike getShippingMethods, this builds its headers from the caller's authToken.
     */
    suspend fun updateShippingDetails(url: String, authToken: String, data: HashMap<String, Any?>) =
        safeApiCall { api.updateShippingDetails(url, headers(authToken), data) }

}
