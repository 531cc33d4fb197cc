/*
 * Holds an ApiService for a BaseRepository subclass that adds no methods of its own.
 */
package repository

import base.BaseRepository
import network.ApiService

class GeneralApiRepository(private val apiInterface: ApiService) : BaseRepository()
