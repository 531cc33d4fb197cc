/*
 * Submits review fields through the reviewRepository's submitReview extension and stores the
 * outcome in submitReviewResult.
 */
package viewmodel

import api.safeApiCall
import repository.submitReview

suspend fun submitReviewCoroutine(
    viewModel: ReviewsViewModel,
    url: String,
    reviewFields: HashMap<String, Any>
) {
    viewModel.submitReviewResult.value =
        safeApiCall { viewModel.reviewRepository.submitReview(url, reviewFields) }
}
