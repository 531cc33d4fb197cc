/*
 * Profile calls carry the user's auth token in headers, country data uses default headers, and
 * every call goes through safeApiCall.
 */
package repository

import base.BaseRepository
import network.ApiService

/** The account screen's calls: profile, its changes, password and country data. */
class ProfileRepository(val api: ApiService) : BaseRepository() {
    suspend fun getUserProfile(url: String, authToken: String) =
        safeApiCall { api.getUserProfile(url, headers(authToken)) }

    /**
     * A null url becomes an empty string and null params become an empty map.
     */
    suspend fun updateProfile(url: String?, authToken: String, params: HashMap<String, Any>?) =
        safeApiCall { api.updateProfile(url.orEmpty(), headers(authToken), params ?: HashMap()) }

    suspend fun getCountryData(url: String) = safeApiCall { api.getCountryData(url, headers()) }
}
