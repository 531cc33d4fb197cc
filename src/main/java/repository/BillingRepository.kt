package repository

import b6.BaseRepository
import h6.ApiService

/**
 * Holds the ApiService used by updateBillingDetailsCoroutine.
 */
class BillingRepository(
    val apiInterface: ApiService
) : BaseRepository()
