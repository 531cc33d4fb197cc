package viewmodel

/**
 * The cart points result for url goes to rewards unchanged.
 */
internal suspend fun cartPointsLoader(
    viewModel: CartViewModel,
    url: String,
) {
    viewModel.rewards.value = viewModel.repository.cartPointsRequest(url)
}
