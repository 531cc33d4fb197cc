/*
 * Holds the API service that getInitData uses to fetch initial data.
 */
package repository

import base.BaseRepository
import network.ApiService

class SplashRepository(val api: ApiService) : BaseRepository()
