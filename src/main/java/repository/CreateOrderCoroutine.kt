package repository

/**
 * userId goes into buildHeaders; order fields are passed through in request.
 */
suspend fun HomeRepository.createOrderCoroutine(
    url: String, userId: String, request: HashMap<String, Any>
) =
    this.api.createOrder(url, this.buildHeaders(userId = userId), request)
