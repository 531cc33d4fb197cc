/*
 * Passes url, token and the order map to the repository's order request and stores the result in
 * orderResult.
 */
package viewmodel

internal suspend fun createOrderTask(
    viewModel: ProductDetailsViewModel,
    url: String,
    orderMap: HashMap<String, Any>,
    token: String,
) {
    viewModel.orderResult.value = viewModel.repository.createOrderRequest(url, token, orderMap)
}
