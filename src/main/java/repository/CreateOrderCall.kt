package repository

import app.talvonia.android.network.models.order.CreateOrderResponse
import resource.Resource

/** Places an order: [userId] is the order address, [productId] the user's auth token. */
class CreateOrderCall(
    val repository: ProductListRepository,
    val userId: String,
    val createOrderHashMap: HashMap<String, Any>,
    val productId: String
) : suspend () -> Resource<CreateOrderResponse> {
    override suspend fun invoke() = repository.safeApiCall {
        repository.api.createOrder(userId, repository.buildParams(productId), createOrderHashMap)
    }
}
