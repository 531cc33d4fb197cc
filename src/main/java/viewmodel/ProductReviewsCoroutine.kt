/*
 * Fetches reviews with the given query parameters and stores the Resource in productReviews.
 */
package viewmodel

import api.safeApiCall

suspend fun productReviewsCoroutine(
    viewModel: ProductDetailsViewModel,
    url: String,
    queryParams: HashMap<String, Any>
) {
    viewModel.productReviews.value =
        safeApiCall { viewModel.repository.productReviews(url, queryParams) }
}
