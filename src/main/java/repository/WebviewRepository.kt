/*
 * Wraps an ApiService as apiInterface for the page and post detail calls.
 */
package repository

import base.BaseRepository
import network.ApiService

class WebviewRepository(
    val apiInterface: ApiService
) : BaseRepository()
