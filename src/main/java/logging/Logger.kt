/*
 * Logs at debug level under the given tag, with no filtering.
 */
package logging

/** Writes debug lines to the Android log. */
object Logger {
    fun log(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }
}
