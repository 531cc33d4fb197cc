package repository

import b6.BaseRepository
import h6.ApiService

/**
 * Shared by the payment method and user profile extensions.
 */
class PaymentsRepository(
    val api: ApiService
) : BaseRepository()
