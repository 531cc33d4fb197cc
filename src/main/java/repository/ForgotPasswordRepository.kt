/*
 * Wraps an ApiService as apiInterface, which forgotPasswordCoroutine sends its request through.
 */
package repository

import base.BaseRepository
import network.ApiService

class ForgotPasswordRepository(
    val apiInterface: ApiService
) : BaseRepository()
