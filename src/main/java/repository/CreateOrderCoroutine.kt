package repository

/**
 * authToken goes into headers; order fields are passed through in request.
 */
suspend fun HomeRepository.createOrderCoroutine(
    url: String, authToken: String, request: HashMap<String, Any>
) =
    this.api.createOrder(url, this.headers(authToken = authToken), request)
