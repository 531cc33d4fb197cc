package repository

/**
 * authToken goes into headers; password fields arrive already built in request.
 */
suspend fun ProfileRepository.changePasswordCoroutine(
    url: String,
    authToken: String,
    request: HashMap<String, String>
) =
    this.api.changePassword(url, this.headers(authToken = authToken), request)
