package viewmodel

/**
 * Whatever createOrderRequest returns goes to orderResult unchanged; nothing is checked here.
 */
internal suspend fun createOrderTask(
    viewModel: ProductDetailsViewModel,
    orderParam: String,
    orderMap: HashMap<String, Any>,
    isLogin: String,
) {
    viewModel.orderResult.value = viewModel.repository.createOrderRequest(orderParam, isLogin, orderMap)
}
