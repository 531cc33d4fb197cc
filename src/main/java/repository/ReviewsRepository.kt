package repository

import b6.BaseRepository
import h6.ApiService

/**
 * buildParams, used by the review calls, comes from BaseRepository; the service is exposed as
 * apiInterface.
 */
class ReviewsRepository(val apiInterface: ApiService) : BaseRepository()
