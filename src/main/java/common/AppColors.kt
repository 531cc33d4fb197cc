/*
 * Holds app-wide colours and drawable ids in a singleton. Paired light and dark colours are plain
 * values. resolveColor, backgroundColor, primaryColor and the getter properties choose between
 * them by reading themeMode at each call, so their results follow the mode in force when they are
 * read.
 */
package common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.toArgb
import app.talvonia.android.R
import theme.AppTheme

/**
 * The app's shared theme values: colours and the placeholder art that views and composables use.
 * Colours come in light and dark pairs; [resolveColor] picks the one for [themeMode].
 */
object AppColors {

    /** The scheme every colour below is picked for. */
    var themeMode = AppTheme.ThemeMode.LIGHT

    val lightPrimaryColor = Color(0xFF212121)
    val darkPrimaryColor = Color(0xFFF5F5F5)
    /**
     * Aliases hold the same Color value as the entry they name.
     */
    val lightTextColor = lightPrimaryColor
    val darkTextColor = darkPrimaryColor
    val lightSecondaryColor = Color(0xFF757575)
    val darkSecondaryColor = Color(0xFFBDBDBD)
    val lightSubtitleColor = lightSecondaryColor
    val lightMutedColor = Color(0xFF9E9E9E)
    val lightPriceColor = Color(0xFF1B5E20)
    val darkPriceColor = Color(0xFFA5D6A7)
    val lightBorder = Color(0xFFE0E0E0)
    val darkBorder = Color(0xFF424242)
    val darkBorderColor = darkBorder
    val lightBadgeColor = Color(0xFFF1F1F1)
    val iconPrimary = Color(0xFF212121)
    val iconSecondary = Color(0xFFEEEEEE)
    val labelHighlight = Color(0xFFEEFFF4)
    val labelDefault = Color(0xFFFFF1F2)
    val baseShadowColor = Color(0x33000000)
    val shadowOverlayColor = Color(0x11000000)

    /** The discount badge's fill and text when the store gives no colour. */
    val discountBackground = Color(0xFFD32F2F)
    val discountText = Color.White

    val inStockTextColor = Color(0xFF2E7D32)
    val outOfStockTextColor = Color(0xFFC62828)

    // The product cards' colours, as the view binders read them.
    val productCardBackground get() = primaryColor()
    val primaryTextColor get() = resolveColor(lightPrimaryColor, darkPrimaryColor)
    val secondaryTextColor get() = resolveColor(lightSecondaryColor, darkSecondaryColor)
    val lightControlColor = Color(0xFF212121)
    val darkControlColor = Color(0xFFEEEEEE)

    /** A colour as the Android views take it. */
    fun parseColor(color: Color): Int = color.toArgb()

    /**
     * Any mode other than DARK gets the light colour.
     */
    fun resolveColor(light: Color, dark: Color) = if (themeMode == AppTheme.ThemeMode.DARK) dark else light

    /** The colour written as [hex] ("#RRGGBB"), else the theme's own. */
    fun parseColor(light: Color, dark: Color, hex: String): Color =
        runCatching { Color(android.graphics.Color.parseColor(hex)) }.getOrDefault(resolveColor(light, dark))

    /**
     * backgroundColor and primaryColor both give white in the light scheme and differ only in the
     * dark one.
     */
    fun backgroundColor() = resolveColor(Color.White, Color(0xFF121212))

    fun primaryColor() = resolveColor(Color.White, Color(0xFF1E1E1E))

    /**
     * A lerp fraction of 0.5 puts the result halfway between base and overlay.
     */
    fun blend(base: Color, overlay: Color) = lerp(base, overlay, 0.5f)

    /**
     * In-stock items get labelHighlight; all others get labelDefault.
     */
    fun stockBadgeColor(inStock: Boolean) = if (inStock) labelHighlight else labelDefault

    /** Drawable shown while an image loads or when it fails. */
    fun placeholderImage(): Int = R.drawable.placeholder_image

    /** Drawable of a list that failed to load. */
    fun errorImage(): Int = R.drawable.error_image

    /** Drawable of a list with nothing in it. */
    fun emptyImage(): Int = R.drawable.empty_image
}
