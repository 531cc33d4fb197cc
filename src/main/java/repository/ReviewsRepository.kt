package repository

import base.BaseRepository
import network.ApiService

/**
 * headers, used by the review calls, comes from BaseRepository; the service is exposed as
 * apiInterface.
 */
class ReviewsRepository(val apiInterface: ApiService) : BaseRepository()

suspend fun ReviewsRepository.ratingRequest(url: String, params: HashMap<String, Int>) =
    safeApiCall { apiInterface.getReviewRating(url, headers(), params) }

suspend fun ReviewsRepository.submitReview(url: String, reviewFields: HashMap<String, Any>) =
    submitReviewSuspendLambda(this, url, reviewFields)
