/*
 * Sends a discount request through the repository and publishes the resulting Resource in
 * effectiveDiscount; setting value must happen on the main thread.
 */
package viewmodel

import api.safeApiCall
import app.talvonia.android.network.models.rewards.EffectiveRewardsDiscountModel

suspend fun effectiveDiscountCoroutine(
    viewModel: RewardsViewModel,
    url: String,
    discountRequest: EffectiveRewardsDiscountModel
) {
    viewModel.effectiveDiscount.value =
        safeApiCall { viewModel.repository.effectiveDiscount(url, discountRequest) }
}
