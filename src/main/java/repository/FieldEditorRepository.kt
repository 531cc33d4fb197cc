/*
 * Holds the API service that getCheckoutFields calls with default headers.
 */
package repository

import base.BaseRepository
import network.ApiService

class FieldEditorRepository(val apiInterface: ApiService) : BaseRepository()
