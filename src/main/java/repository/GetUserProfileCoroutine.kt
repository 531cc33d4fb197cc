package repository

/**
 * userId goes into buildHeaders only; no request body is sent.
 */
suspend fun PaymentsRepository.getUserProfileCoroutine(url: String, userId: String) =
    this.api.getUserProfile(url, this.buildHeaders(userId = userId))
