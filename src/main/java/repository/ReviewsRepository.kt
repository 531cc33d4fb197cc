package repository

import b6.BaseRepository
import h6.ApiService

/**
 * buildParams, used by the review calls, comes from BaseRepository; the service is exposed as
 * apiInterface.
 */
class ReviewsRepository(val apiInterface: ApiService) : BaseRepository() {
    suspend fun ratingRequest(url: String, params: HashMap<String, Int>) =
        safeApiCall { apiInterface.getReviewRating(url, buildParams(), params) }
}
