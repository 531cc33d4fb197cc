/*
 * Fetches dashboard, settings and default data from given addresses, each wrapped by safeApiCall;
 * the Error call classes reuse these methods.
 */
package repository

import base.BaseRepository
import network.ApiService

/**
 * All calls send default headers with no auth token.
 */
class DefaultErrorRepository(private val api: ApiService) : BaseRepository() {
    suspend fun getAsyncDashboard(url: String) = safeApiCall {
        api.getAsyncDashboard(url, headers())
    }

    suspend fun getAppSettings(url: String) = safeApiCall {
        api.getAppSettings(url, headers())
    }

    suspend fun getDefaultData(url: String) = safeApiCall { api.getDefaultData(url, headers()) }
}
