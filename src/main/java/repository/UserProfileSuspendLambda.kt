package repository

/**
 * Unlike the other calls here, buildParams receives the auth token.
 */
internal suspend fun userProfileSuspendLambda(
    repository: LoginRepository,
    path: String,
    authToken: String
): Any? {
    return repository.api.getUserProfile(path, repository.buildParams(authToken))
}
