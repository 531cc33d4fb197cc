package base

import resource.Resource

/**
 * What every repository shares: the call wrapper and the request headers, with the user's auth
 * token when one is given.
 */
open class BaseRepository {

    suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T> = api.safeApiCall(apiCall)

    fun headers(authToken: String = ""): HashMap<String, String> = HashMap<String, String>().apply {
        put("Accept", "application/json")
        if (authToken.isNotEmpty()) put("Authorization", authToken)
    }

    fun buildHeaders(userId: String = ""): HashMap<String, String> = headers(userId)

    fun buildParams(token: String = ""): HashMap<String, String> = headers(token)

    /** Headers for the store's app directory, which needs no user. */
    fun appHeaders(): HashMap<String, String> = headers()

    companion object {
        /** Runs a call object: a request built from a repository, which wraps its own result. */
        suspend fun <T> execute(call: suspend () -> Resource<T>): Resource<T> = call()
    }
}
