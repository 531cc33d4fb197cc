package repository

import core.BaseRepository
import network.ApiService

/**
 * api stays public so the getInitData extension can call it.
 */
class SplashRepository(val api: ApiService) : BaseRepository()
