/*
 * Wraps an ApiService as api for the payment-method and user-profile calls.
 */
package repository

import base.BaseRepository
import network.ApiService

class PaymentsRepository(
    val api: ApiService
) : BaseRepository()
