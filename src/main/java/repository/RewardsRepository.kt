/*
 * Provides rewards-and-points lookups and an effective-discount request, each using headers() from
 * BaseRepository.
 */
package repository

import app.talvonia.android.network.models.rewards.EffectiveRewardsDiscountModel
import base.BaseRepository
import network.ApiService

class RewardsRepository(val api: ApiService) : BaseRepository() {
    suspend fun getRewardsAndPoints(url: String) =
        safeApiCall { api.getRewardsAndPoints(url, headers()) }

    /**
     * Unlike getRewardsAndPoints, this calls the API directly, without the safeApiCall wrapper.
     */
    suspend fun pointsAndRewards(url: String) = api.getRewardsAndPoints(url, headers())

    suspend fun effectiveDiscount(url: String, request: EffectiveRewardsDiscountModel) =
        effectiveDiscountSuspendLambda(this, url, request)
}
