/*
 * Holds global theme state in one object, readable and writable from anywhere.
 */
package theme

object AppTheme {
    /** The app's colour scheme, chosen on the appearance screen. */
    enum class ThemeMode { LIGHT, DARK }

    /** Lists lay out right to left. */
    var isRtl = false
}
