package repository

import b6.BaseRepository
import h6.ApiService

/**
 * Holds the ApiService used by the page and post detail extensions.
 */
class WebviewRepository(
    val apiInterface: ApiService
) : BaseRepository()
