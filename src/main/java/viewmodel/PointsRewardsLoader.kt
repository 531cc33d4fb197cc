package viewmodel

/**
 * The points-and-rewards result for productId goes to pointsAndRewards unchanged.
 */
internal suspend fun pointsRewardsLoader(
    viewModel: ProductDetailsViewModel,
    productId: String,
) {
    viewModel.pointsAndRewards.value = viewModel.repository.getRewardsAndPoints(productId)
}
