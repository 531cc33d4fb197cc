/*
 * Supplies the loading-skeleton look: fill, page and highlight colours that follow the theme, a
 * shimmer modifier that sweeps a translucent band over an element, and helpers that turn an
 * image's ratio text and style name into a number and a Shape. Each colour function checks the
 * theme on every call, so a theme switch needs no cache reset.
 */
package common

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.placeholder.SkeletonLayouts
import theme.AppTheme

/**
 * Only the DARK mode counts as dark; every other mode gets the light colours.
 */
private fun isDark() = AppColors.themeMode == AppTheme.ThemeMode.DARK

/** The fill of skeleton bars and boxes. */
fun skeletonBackgroundColor() = if (isDark()) Color(0xFF3A3A3A) else Color(0xFFE0E0E0)

/** The page behind a skeleton. */
fun skeletonPlaceholderColor() = if (isDark()) Color(0xFF121212) else Color(0xFFF5F5F5)

/** Cards and frames around skeleton bars, and the shimmer's light band. */
fun skeletonHighlightColor() = if (isDark()) Color(0xFF2A2A2A) else Color(0xFFFFFFFF)

/** A light band that sweeps across the element, over what it draws, while content loads. */
fun Modifier.shimmerEffect(): Modifier = composed {
    // composed gives each element its own transition, which jumps back to -1 at the end of each
    // 1200 ms pass.
    val sweep by rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = -1f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart),
        label = "sweep"
    )
    drawWithContent {
        drawContent()
        // Example: with width 200, sweep -1 puts the band from -300 to -100, off the left edge,
        // and sweep 2 puts it from 300 to 500, off the right, so the jump back is never seen.
        val x = size.width * sweep
        drawRect(
            Brush.linearGradient(
                listOf(Color.Transparent, skeletonHighlightColor().copy(alpha = 0.6f), Color.Transparent),
                start = Offset(x - size.width / 2, 0f),
                end = Offset(x + size.width / 2, size.height)
            )
        )
    }
}

/** Width over height of a "w:h" ratio: "16:9" gives 1.78, "4" gives 4, empty or unreadable text 1. */
fun parseAspectRatio(ratio: String): Float {
    val parts = ratio.split(":")
    // An unreadable width returns 1 at once; a missing height defaults to 1, and parts after the
    // second are ignored, so "3:2:9" gives 1.5.
    val width = parts[0].toFloatOrNull() ?: return 1f
    val height = parts.getOrNull(1)?.toFloatOrNull() ?: 1f
    // Zero or negative sides give 1 instead of a zero, negative or infinite ratio.
    return if (width > 0f && height > 0f) width / height else 1f
}

/** The shape of an image in the store's style: "soft_corner" rounds it, "circle" makes it an oval, else square. */
fun shapeForImage(style: String, ratio: Float): Shape = when (style) {
    "soft_corner" -> RoundedCornerShape(10.dp)
    "circle" -> SkeletonLayouts.AspectRatioShape(ratio)
    else -> RectangleShape
}
