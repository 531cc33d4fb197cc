/*
 * Gives repositories a shared call wrapper and a builder for request headers.
 */
package base

import resource.Resource

/**
 * What every repository shares: the call wrapper and the request headers, with the user's auth
 * token when one is given.
 */
open class BaseRepository {

    /**
     * Delegates to api.safeApiCall; the caller gets the outcome as a Resource.
     */
    suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T> = api.safeApiCall(apiCall)

    /**
     * Returns a new map on each call, so callers may add entries to it. headers() yields only
     * Accept; headers(token) also adds Authorization, holding the token exactly as given with no
     * prefix.
     */
    fun headers(authToken: String = ""): HashMap<String, String> = HashMap<String, String>().apply {
        put("Accept", "application/json")
        if (authToken.isNotEmpty()) put("Authorization", authToken)
    }

    companion object {
        /** Runs a call object: a request built from a repository, which wraps its own result. */
        suspend fun <T> execute(call: suspend () -> Resource<T>): Resource<T> = call()
    }
}
