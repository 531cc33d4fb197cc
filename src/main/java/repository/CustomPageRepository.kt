package repository

import app.talvonia.android.base.AppDatabase
import b6.BaseRepository
import h6.ApiService
import h6.ConnectivityChecker

/**
 * Null session means online; a null database turns off caching and offline reads.
 */
class CustomPageRepository(
    val apiInterface: ApiService,
    val database: AppDatabase?,
    val session: ConnectivityChecker?
) : BaseRepository()
