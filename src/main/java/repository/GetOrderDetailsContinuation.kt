package repository

import app.talvonia.android.network.models.order.GetOrderDetails

/**
 * Parameters use defaults, and the order request object is passed as its own argument.
 */
suspend fun PaymentsRepository.getOrderDetails(auth: String, getOrderDetails: GetOrderDetails) =
        api.fetchOrderDetails(auth, buildParams(), getOrderDetails)
