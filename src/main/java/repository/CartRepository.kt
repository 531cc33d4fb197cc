package repository

import app.talvonia.android.base.AppDatabase
import core.BaseRepository
import network.ApiService
import network.ConnectivityChecker

/**
 * The database and connectivity checker may be null, so callers must handle either being absent.
 */
class CartRepository(
    private val apiInterface: ApiService,
    private val database: AppDatabase?,
    private val connectivity: ConnectivityChecker?
) : BaseRepository()
