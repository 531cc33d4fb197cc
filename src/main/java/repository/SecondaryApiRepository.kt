/*
 * Holds an ApiService for a BaseRepository subclass that defines no requests of its own.
 */
package repository

import base.BaseRepository
import network.ApiService

class SecondaryApiRepository(private val apiInterface: ApiService) : BaseRepository() {
}
