package logging

/** Writes a debug line to the Android log under [tag]. */
fun logMessage(tag: String, message: String) {
    android.util.Log.d(tag, message)
}

/** The same log line for the callers that name the logger Logger, Log or AppLogger. */
object Logger {
    fun log(tag: String, message: String) = logMessage(tag, message)
}

typealias Log = Logger
typealias AppLogger = Logger
