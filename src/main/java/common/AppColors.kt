package common

import app.talvonia.android.R

/**
 * The app's shared theme values: colours and the placeholder art that views and composables use.
 */
object AppColors {

    /** The scheme every colour below is picked for. */
    var themeMode = AppTheme.ThemeMode.LIGHT

    /** Drawable shown while an image loads or when it fails. */
    fun placeholderImage(): Int = R.drawable.placeholder_image
}
