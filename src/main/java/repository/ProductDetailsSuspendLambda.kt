package repository

/**
 * Sends only the path and built params, with no query map or body.
 */
internal suspend fun productDetailsSuspendLambda(
    repository: ProductDetailsRepository,
    path: String
): Any? {
    return repository.api.getProductDetails(path, repository.buildParams())
}
