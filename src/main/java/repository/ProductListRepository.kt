/*
 * Wraps an ApiService as api, which verifyIapPurchaseCoroutine sends requests through.
 */
package repository

import base.BaseRepository
import network.ApiService

class ProductListRepository(
    val api: ApiService
) : BaseRepository()
