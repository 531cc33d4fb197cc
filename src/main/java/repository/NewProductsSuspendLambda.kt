package repository

/**
 * The built headers come before the caller's query params in this call.
 */
internal suspend fun newProductsSuspendLambda(
    repository: ProductDetailsRepository,
    path: String,
    queryParams: HashMap<String, Any>
): Any? {
    return repository.api.getNewProducts(path, repository.headers(), queryParams)
}
