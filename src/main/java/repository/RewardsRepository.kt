package repository

import base.BaseRepository
import network.ApiService

class RewardsRepository(val api: ApiService) : BaseRepository() {
    /**
     * Passes the URL through with default headers and no auth token.
     */
    suspend fun getRewardsAndPoints(url: String) =
        safeApiCall { api.getRewardsAndPoints(url, headers()) }
}
