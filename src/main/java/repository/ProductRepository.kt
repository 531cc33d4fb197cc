/*
 * Fetches a page of products from a given address with default headers, returning the API answer
 * without safeApiCall.
 */
package repository

import base.BaseRepository
import network.ApiService

/** Reads pages of products from a product list address. */
class ProductRepository(val api: ApiService) : BaseRepository() {
    suspend fun getProducts(url: String, params: HashMap<String, Any>) = api.getProducts(url, headers(), params)
}
