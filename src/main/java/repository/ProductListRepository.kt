package repository

import b6.BaseRepository
import h6.ApiService

/**
 * Holds the ApiService used by verifyIapPurchaseCoroutine.
 */
class ProductListRepository(
    val apiInterface: ApiService
) : BaseRepository()
