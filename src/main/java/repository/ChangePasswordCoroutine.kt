package repository

/**
 * userId goes into buildHeaders; password fields arrive already built in request.
 */
suspend fun ProfileRepository.changePasswordCoroutine(
    url: String,
    userId: String,
    request: HashMap<String, String>
) =
    this.api.changePassword(url, this.buildHeaders(userId = userId), request)
