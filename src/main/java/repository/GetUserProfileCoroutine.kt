package repository

/**
 * authToken goes into headers only; no request body is sent.
 */
suspend fun PaymentsRepository.getUserProfileCoroutine(url: String, authToken: String) =
    this.api.getUserProfile(url, this.headers(authToken = authToken))
