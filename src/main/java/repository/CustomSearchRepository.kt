/*
 * Sends a search with caller-chosen options to a caller-given endpoint, with safeApiCall wrapping
 * the answer as a Resource.
 */
package repository

import base.BaseRepository
import network.ApiService
import java.util.HashMap

class CustomSearchRepository(private val api: ApiService) : BaseRepository() {
    /**
     * Sends default headers with no auth token, plus the caller's options map.
     */
    suspend fun fetchCustomSearchData(endPoint: String, options: HashMap<String, Any?>) = safeApiCall {
        api.fetchCustomSearchData(
            endPoint, headers(), options
        )
    }

}
