package viewmodel

import base.BaseRepository
import repository.CreateOrderCall

internal suspend fun createOrderCoroutine2(
    viewModel: ProductListViewModel,
    url: String,
    params: HashMap<String, Any>,
    token: String
) {
    // The params map goes through as request. The result replaces createOrderResult
    // whatever its state.
    viewModel.createOrderResult.value = BaseRepository.execute(
        CreateOrderCall(
            repository = viewModel.repository,
            url = url,
            request = params,
            authToken = token
        )
    )
}
