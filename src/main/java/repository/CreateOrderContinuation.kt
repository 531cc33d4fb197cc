package repository

/**
 * authToken shapes the headers, while url and request pass through untouched.
 */
suspend fun PaymentsRepository.createOrder(
        url: String,
        authToken: String,
        request: HashMap<String, Any>
    ) = api.createOrder(url, headers(authToken), request)
