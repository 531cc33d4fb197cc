package viewmodel

import base.BaseRepository
import repository.CreateOrderCall

internal suspend fun createOrderCoroutine2(
    coroutine: ProductListViewModel,
    userId: String,
    params: HashMap<String, Any>,
    productId: String
) {
    // The params map goes through as createOrderHashMap. The result replaces createOrderResult
    // whatever its state.
    coroutine.createOrderResult.value = BaseRepository.execute(
        CreateOrderCall(
            repository = coroutine.repository,
            userId = userId,
            createOrderHashMap = params,
            productId = productId
        )
    )
}
