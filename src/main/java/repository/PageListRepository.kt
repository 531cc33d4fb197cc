/*
 * Holds the API, plus the optional database and connectivity checker that getPaginatedPages uses
 * for offline caching.
 */
package repository

import app.talvonia.android.base.AppDatabase
import base.BaseRepository
import network.ApiService
import network.ConnectivityChecker

class PageListRepository(
    val api: ApiService,
    val database: AppDatabase?,
    val connectivity: ConnectivityChecker?
) : BaseRepository()
