package repository

import core.BaseRepository
import network.ApiService

/**
 * Adds no members of its own; calls go through the private API client.
 */
class HomeRepository(private val apiInterface: ApiService) : BaseRepository()
