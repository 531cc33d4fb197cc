package repository

import base.BaseRepository
import network.ApiService

/** Holds the ApiService used by the login, register, verify and profile calls. */
class LoginRepository(val api: ApiService) : BaseRepository() {
    /** Asks the store for the web session cookies of this user, for pages shown in a web view. */
    suspend fun userAuthCookies(username: String, password: String) =
        api.userAuthCookies(headers(), hashMapOf("username" to username, "password" to password))
}
