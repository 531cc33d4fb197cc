package repository

import app.talvonia.android.base.AppDatabase
import base.BaseRepository
import network.ApiService
import network.ConnectivityChecker

/**
 * Null connectivity means online; a null database turns off caching and offline reads.
 */
class CustomPageRepository(
    val apiInterface: ApiService,
    val database: AppDatabase?,
    val connectivity: ConnectivityChecker?
) : BaseRepository()
