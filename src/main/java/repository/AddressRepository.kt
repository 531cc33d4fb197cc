/*
 * Holds the API service that the getUserProfile extension calls with token headers.
 */
package repository

import base.BaseRepository
import network.ApiService

class AddressRepository(val apiInterface: ApiService) : BaseRepository()
