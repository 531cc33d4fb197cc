package repository

import app.talvonia.android.network.models.submitReview.SubmitReviewData

/**
 * The payload is passed before the built headers, unlike most calls here.
 */
internal suspend fun submitReviewSuspendLambda(
    repository: ReviewsRepository,
    path: String,
    payload: HashMap<String, Any>
): SubmitReviewData {
    return repository.apiInterface.submitReview(path, payload, repository.headers())
}
