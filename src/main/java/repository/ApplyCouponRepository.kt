package repository

import b6.BaseRepository
import h6.ApiService

/**
 * Holds the ApiService used by checkCouponCoroutine.
 */
class ApplyCouponRepository(
    val api: ApiService
) : BaseRepository()
