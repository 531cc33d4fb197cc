/*
 * Fetches the apps list with default headers on the IO dispatcher, returning the raw answer typed
 * as Any?, so callers must cast it themselves.
 */
package repository

import base.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiService
import java.util.HashMap

class MyAppsRepository(private val api: ApiService) : BaseRepository() {

    /**
     * Bypasses safeApiCall and runs on Dispatchers.IO with headers.
     */
    suspend fun fetchApps(map: HashMap<String, Any?>):Any? =
        withContext(Dispatchers.IO) { api.fetchApps(headers(), map) }

}
