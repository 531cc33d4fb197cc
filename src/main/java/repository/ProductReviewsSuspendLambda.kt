package repository

import java.util.HashMap

/**
 * The query params come before the built headers, the reverse of getNewProducts.
 */
internal suspend fun productReviewsSuspendLambda(
    repository: ProductDetailsRepository,
    path: String,
    queryParams: HashMap<String, Any>
): Any? {
    return repository.api.getProductReviews(path, queryParams, repository.headers())
}
