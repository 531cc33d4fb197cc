/*
 * Fetches points and rewards for the url into pointsAndRewards.
 */
package viewmodel

import api.safeApiCall

suspend fun pointsAndRewardsCoroutine(viewModel: RewardsViewModel, url: String) {
    viewModel.pointsAndRewards.value = safeApiCall { viewModel.repository.pointsAndRewards(url) }
}
