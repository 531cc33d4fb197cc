package repository

import b6.BaseRepository
import h6.ApiService

/**
 * buildParams, used by the review calls, comes from BaseRepository; the service is exposed as
 * apiInterface.
 */
class ReviewsRepository(val apiInterface: ApiService) : BaseRepository()

suspend fun ReviewsRepository.ratingRequest(url: String, params: HashMap<String, Int>) =
    safeApiCall { apiInterface.getReviewRating(url, buildParams(), params) }

suspend fun ReviewsRepository.submitReview(productId: String, reviewFields: HashMap<String, Any>) =
    submitReviewSuspendLambda(this, productId, reviewFields)
