package repository

import app.talvonia.android.network.models.order.GetOrderDetails

/**
 * Headers use defaults, and the order request object is passed as its own argument.
 */
suspend fun PaymentsRepository.getOrderDetails(url: String, request: GetOrderDetails) =
        api.fetchOrderDetails(url, headers(), request)
