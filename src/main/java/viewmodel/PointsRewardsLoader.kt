package viewmodel

/**
 * The points-and-rewards result for url goes to pointsAndRewards unchanged.
 */
internal suspend fun pointsRewardsLoader(
    viewModel: ProductDetailsViewModel,
    url: String,
) {
    viewModel.pointsAndRewards.value = viewModel.repository.getRewardsAndPoints(url)
}
