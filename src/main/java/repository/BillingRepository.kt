/*
 * Wraps an ApiService as apiInterface for the billing-details update functions.
 */
package repository

import base.BaseRepository
import network.ApiService

class BillingRepository(
    val apiInterface: ApiService
) : BaseRepository()
