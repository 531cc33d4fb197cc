package repository

/**
 * placeOrder shapes the parameters, while updateOrderId and placeOrderJson pass through untouched.
 */
suspend fun PaymentsRepository.createOrder(
        updateOrderId: String,
        placeOrder: String,
        placeOrderJson: HashMap<String, Any>
    ) = api.createOrder(updateOrderId, buildParams(placeOrder), placeOrderJson)
