/*
 * Wraps an order request as a suspend function value, so the order can be posted later through the
 * repository's safeApiCall with authorised headers.
 */
package repository

import app.talvonia.android.network.models.order.CreateOrderResponse
import resource.Resource

/** Places an order at [url] with the user's [authToken]. */
class CreateOrderCall(
    val repository: ProductListRepository,
    val url: String,
    val request: HashMap<String, Any>,
    val authToken: String
) : suspend () -> Resource<CreateOrderResponse> {
    override suspend fun invoke() = repository.safeApiCall {
        repository.api.createOrder(url, repository.headers(authToken), request)
    }
}
