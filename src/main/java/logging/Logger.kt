package logging

import android.util.Log

/** Writes a debug line to the Android log under [tag]. */
fun logMessage(tag: String, message: String) {
    Log.d(tag, message)
}
