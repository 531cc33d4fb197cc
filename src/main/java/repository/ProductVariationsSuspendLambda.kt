package repository

/**
 * Like the product details call, this sends only the path and built headers.
 */
internal suspend fun productVariationsSuspendLambda(
    repository: ProductDetailsRepository,
    path: String
): Any? {
    return repository.api.getProductVariations(path, repository.headers())
}
