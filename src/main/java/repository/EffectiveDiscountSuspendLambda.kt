package repository

import app.talvonia.android.network.models.rewards.EffectiveRewardsDiscountModel

/**
 * The rewards model goes last, after the built headers.
 */
internal suspend fun effectiveDiscountSuspendLambda(
    repository: RewardsRepository,
    path: String,
    model: EffectiveRewardsDiscountModel
): Any? {
    return repository.api.getEffectiveDiscount(path, repository.headers(), model)
}
