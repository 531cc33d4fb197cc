/*
 * Callers branch on the three result subclasses; ApiResultError and Failure carry Nothing, so
 * either one fits any Resource<T>.
 */
package resource

/**
 * The outcome of a call to the store: its data, an error answer from the server, or a failure
 * before any answer (no connection, unreadable body).
 */
sealed class Resource<out T> {

    /**
     * The covariant out T lets a Success of a subtype stand wherever a Resource of its supertype
     * is expected.
     */
    data class Success<out T>(val data: T) : Resource<T>()

    /** The server answered with an error status; [errorBody] is its parsed JSON body, if any. */
    data class ApiResultError(val code: Int, val errorBody: ErrorBody?) : Resource<Nothing>()

    data class Failure(val throwable: Throwable) : Resource<Nothing>()

    /** A WordPress-style error body: {"code": "...", "message": "...", "data": {"status": 409}}. */
    data class ErrorBody(val code: String?, val message: String?, val data: ErrorData?)

    data class ErrorData(val status: Int?)
}
