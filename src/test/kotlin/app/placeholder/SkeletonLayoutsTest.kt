/*
 * Tests placeholder drawing, aspect-ratio parsing, image shapes and the progress animation.
 * drawnRects reuses a single setContent by swapping a composable held in state, because the
 * compose rule allows content to be set only once. It then draws the window into a bitmap canvas
 * and reads back Robolectric's record of drawn rectangles. Sizes are checked in pixels against
 * fixed layouts.
 */
package app.placeholder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import androidx.activity.ComponentActivity
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import callbacks.ProgressAnimationCoroutine
import common.parseAspectRatio
import common.shapeForImage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.products.ComposeContent

@RunWith(RobolectricTestRunner::class)
class SkeletonLayoutsTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    /** What the one setContent shows; drawnRects swaps it. */
    private val shown = mutableStateOf<(@Composable () -> Unit)?>(null)

    /** Composes [content] and gives the rectangles it draws, each in its own layer (in px; the test screen has 1 px a dp). */
    private fun drawnRects(content: @Composable () -> Unit): List<RectF> {
        // Only the first call sets content; later calls just replace the state, which triggers
        // recomposition.
        if (shown.value == null) compose.setContent { shown.value?.invoke() }
        shown.value = content
        // Waits for recomposition and layout so that the drawing shows the new content.
        compose.waitForIdle()
        val view = compose.activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
        // The window is drawn on the UI thread, where view drawing must happen.
        compose.runOnUiThread { view.draw(canvas) }
        return shadowOf(canvas).let { c -> (1 until c.rectPaintHistoryCount).map { c.getDrawnRect(it).rect } }
    }

    @Test
    fun placeholdersDrawTheirSkeletons() {
        // Each shimmering box draws twice: its fill, then the shimmer over it.
        val cells = drawnRects { SkeletonLayouts.GridPlaceholder(6, 1f, RectangleShape, 2, SolidColor(Color.White)) }
        // Six cells, each drawn twice, give the 12 expected 142-pixel squares.
        assertEquals(12, cells.count { it == RectF(0f, 0f, 142f, 142f) })
        val details = drawnRects { ComposeContent(Color.White, Color.Red, Color.Blue)() }
        assertTrue(details.containsAll(listOf(RectF(0f, 0f, 320f, 375f), RectF(0f, 0f, 221f, 9f), RectF(0f, 0f, 63f, 7f))))
        val captions = drawnRects { SkeletonLayouts.GridItemsPlaceholder(3, 1f, RectangleShape) }
        // Every recorded rectangle must be a 53 by 9 caption, with exactly 24 of them. This fixes
        // both the count and the size.
        assertEquals(List(24) { RectF(0f, 0f, 53f, 9f) }, captions)
        val rows = drawnRects { SkeletonLayouts.LayoutListPlaceholder(1f, 5, RectangleShape) }
        // Type 5: each caption as wide as its entry (63, 117 dp...), then a 70 dp image.
        assertTrue(rows.filter { it.height() == 9f }.map { it.width() }.containsAll(listOf(63f, 117f)))
        assertTrue(rows.any { it.width() == 70f && it.height() == 70f })
    }

    @Test
    fun aspectRatiosAndShapes() {
        // A "w:h" string gives width over height, a single number is taken as it is, and text that
        // cannot be read as numbers gives 1.
        assertEquals(16f / 9f, parseAspectRatio("16:9"), 0.001f)
        assertEquals(4f, parseAspectRatio("4"), 0f)
        assertEquals(1f, parseAspectRatio(""), 0f)
        assertEquals(1f, parseAspectRatio("a:b"), 0f)
        assertEquals(RoundedCornerShape(10.dp), shapeForImage("soft_corner", 1f))
        assertEquals(RectangleShape, shapeForImage("square", 1f))
        // For ratio 2 in a 300 by 200 box, the oval is 300 wide and 300 / 2 = 150 high. Centred,
        // that leaves (200 - 150) / 2 = 25 pixels above and below.
        val oval = shapeForImage("circle", 2f).createOutline(Size(300f, 200f), LayoutDirection.Ltr, Density(1f))
        assertEquals(androidx.compose.ui.geometry.Rect(0f, 25f, 300f, 175f), (oval as Outline.Generic).path.getBounds())
    }

    @Test
    fun progressStepsToItsTargetOrJumpsToOneWhenFinished() = runBlocking {
        val progress = mutableStateOf(0f)
        val finished = mutableStateOf(false)
        // When run to completion, the animation must end exactly on its 0.9 target. The same holds
        // when the first argument is 0, as in the next call. Once finished is true, the value ends
        // at 1 whatever the target.
        ProgressAnimationCoroutine(3, 0.9f, 1, finished, progress).invoke(this)
        assertEquals(0.9f, progress.value, 0.0001f)
        ProgressAnimationCoroutine(0, 0.5f, 1, finished, progress).invoke(this)
        assertEquals(0.5f, progress.value, 0f)
        finished.value = true
        ProgressAnimationCoroutine(4, 0.8f, 1, finished, progress).invoke(this)
        assertEquals(1f, progress.value, 0f)
    }
}
