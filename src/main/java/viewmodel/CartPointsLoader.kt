package viewmodel

/**
 * The cart points result for productId goes to rewards unchanged.
 */
internal suspend fun cartPointsLoader(
    viewModel: CartViewModel,
    productId: String,
) {
    viewModel.rewards.value = viewModel.repository.cartPointsRequest(productId)
}
