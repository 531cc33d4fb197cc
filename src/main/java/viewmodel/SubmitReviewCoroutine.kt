package viewmodel

import repository.submitReviewSuspendLambda
import api.safeApiCall

suspend fun submitReviewCoroutine(
    viewModel: ReviewsViewModel,
    productId: String,
    reviewFields: HashMap<String, Any>
) {
    // The Resource from safeApiCall, success or error, replaces any earlier submitReviewResult.
    viewModel.submitReviewResult.value =
        safeApiCall { submitReviewSuspendLambda(viewModel.reviewRepository, productId, reviewFields) }
}
