package repository

/**
 * Unlike the other calls here, headers receives the auth token.
 */
internal suspend fun userProfileSuspendLambda(
    repository: LoginRepository,
    path: String,
    authToken: String
): Any? {
    return repository.api.getUserProfile(path, repository.headers(authToken))
}
