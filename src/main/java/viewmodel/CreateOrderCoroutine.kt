/*
 * Creates an order through the home repository and posts the returned result to orderResult
 * LiveData.
 */
package viewmodel

import java.util.HashMap

suspend fun createOrderCoroutine(
    homeViewModel: HomeViewModel,
    url: String,
    token: String,
    orderParams: HashMap<String, Any>
) {
    homeViewModel.orderResult.value = homeViewModel.repository.createOrder(
        url,
        token,
        orderParams
    )
}
