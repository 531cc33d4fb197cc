/*
 * Turns a category, filters and paging into the products query and returns the API answer
 * unwrapped.
 */
package repository

import base.BaseRepository
import network.ApiService
import network.StoreApi

/** Reads the store's catalogue, optionally narrowed to a category and filters. */
class CatalogRepository(val api: ApiService) : BaseRepository() {
    suspend fun getCatalog(category: String, filters: HashMap<String, Any>, page: Int, perPage: Int) =
        api.getProducts(StoreApi.PRODUCTS, headers(), HashMap(filters).apply {
            if (category.isNotEmpty()) put("category", category)
            put("page", page)
            put("per_page", perPage)
        })
}
