/*
 * Fetches category lists from a given address with default headers.
 */
package repository

import base.BaseRepository
import network.ApiService

/** Reads category lists: product, blog and custom categories share one shape. */
class ProductCategoryRepository(val api: ApiService) : BaseRepository() {
    /**
     * Wraps blogCategories, which returns the answer unwrapped, in safeApiCall.
     */
    suspend fun getAllCategories(url: String) = safeApiCall { blogCategories(url) }

    suspend fun blogCategories(url: String) = api.getCategories(url, headers())
}
