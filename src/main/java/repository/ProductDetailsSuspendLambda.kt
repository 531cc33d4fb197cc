package repository

/**
 * Sends only the path and built headers, with no query map or body.
 */
internal suspend fun productDetailsSuspendLambda(
    repository: ProductDetailsRepository,
    path: String
): Any? {
    return repository.api.getProductDetails(path, repository.headers())
}
