/*
 * Wraps an ApiService as api, which checkCouponCoroutine calls through.
 */
package repository

import base.BaseRepository
import network.ApiService

class ApplyCouponRepository(
    val api: ApiService
) : BaseRepository()
