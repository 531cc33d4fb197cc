/*
 * Turns a suspending call into a Resource value, so callers branch on the result instead of
 * catching exceptions themselves.
 */
package api

import com.google.gson.Gson
import resource.Resource
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [apiCall] and wraps what it gives back: an HTTP error status becomes ApiResultError with the
 * parsed error body, any other exception a Failure.
 */
suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T> =
    try {
        Resource.Success(apiCall())
    } catch (e: CancellationException) {
        // Rethrown, not wrapped, so a cancelled coroutine still stops; the Exception branch below
        // would otherwise catch it.
        throw e
    } catch (e: HttpException) {
        // An unreadable error body gives null, not an exception.
        val body = runCatching {
            Gson().fromJson(e.response()?.errorBody()?.string(), Resource.ErrorBody::class.java)
        }.getOrNull()
        Resource.ApiResultError(e.code(), body)
    } catch (e: Exception) {
        Resource.Failure(e)
    }
