package repository

import b6.BaseRepository
import h6.ApiService

/**
 * Holds the ApiService used by forgotPasswordCoroutine.
 */
class ForgotPasswordRepository(
    val apiInterface: ApiService
) : BaseRepository()
