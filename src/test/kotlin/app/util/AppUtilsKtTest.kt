/*
 * Exercises the top-level helpers in app.util under Robolectric: view and fragment helpers, number
 * formatting and rounding, zero-fallback parsing, text helpers, socket and stream source and sink
 * helpers, Compose pointer checks and the lifecycle scope getter. A HostFragment with a bare
 * FrameLayout root is attached to a real AppCompatActivity, so helpers that need a fragment, its
 * view, a context or a window have one. Main-looper work is pumped by hand. It is drained once
 * with idle, or repeatedly through idleUntil when a result arrives later.
 */
package app.util

import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.unit.IntSize
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.facebook.shimmer.ShimmerDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppUtilsKtTest {

    class HostFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context)
    }

    /**
     * Polls for up to ten seconds. Between checks it drains the paused main looper and sleeps 10
     * ms, so work finishing off the main thread can post back. On timeout it returns silently and
     * leaves the caller's assertion to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
    }

    /**
     * Walks the view tree depth first and collects the text of every TextView, so the snackbar
     * text can be found anywhere under the decor view.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun viewHelpersActOnAFragmentAndItsViews() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = HostFragment()
        // commitNow attaches the fragment and creates its view before any helper runs. Clearing
        // the log afterwards leaves only messages written from here on.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLog.clear()

        fragment.showToast("Saved")
        fragment.showSnackbar("Added to cart")
        fragment.logFragmentMessage("opened")
        fragment.hideKeyboard()
        // Drains the looper once, so anything the helpers posted has run before the checks read
        // toast, view and log state.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        assertTrue(texts(activity.window.decorView).contains("Added to cart"))
        // The log tag is expected to be the fragment's fully qualified class name.
        assertTrue(ShadowLog.getLogs().any { it.tag == HostFragment::class.java.name && it.msg == "opened" })

        val price = TextView(activity)
        // setVisible(false) is expected to give GONE rather than INVISIBLE.
        price.setStrikeThroughText("$10.00")
        price.setVisible(false)
        assertEquals("$10.00", price.text.toString())
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, price.paintFlags)
        assertEquals(View.GONE, price.visibility)

        val image = ImageView(activity)
        (fragment.requireView() as ViewGroup).addView(image)
        // The image view is attached to the fragment's view first. The shimmer placeholder must be
        // showing right after the call. The load is expected to fail and swap in a bitmap
        // placeholder, which idleUntil waits for.
        loadImageWithShimmer(image, "http://127.0.0.1:1/none.png")
        assertTrue(image.drawable is ShimmerDrawable)
        idleUntil { image.drawable is BitmapDrawable }
        assertTrue("a failed load shows the placeholder image", image.drawable is BitmapDrawable)
    }

    @Test
    fun formatDecimalPadsAndCutsWithoutRounding() {
        // Digits are padded with zeros or cut to the given count without rounding. So 12.345 gives
        // 12.34, not 12.35, and 0 places drops the separator and fraction, turning 12.9 into 12.
        assertEquals("12.30", formatDecimal(2, "12.3", "."))
        assertEquals("12.34", formatDecimal(2, "12.345", "."))
        assertEquals("12", formatDecimal(0, "12.9", "."))
    }

    @Test
    fun roundByModeFollowsTheNamedMode() {
        // The mode name picks the rounding: floor of 2.7 is 2, ceil of 2.1 is 3, round of 2.5 is
        // 3, and the name banker gives 0. roundToTwoDecimals turns 1.006 into 1.01.
        assertEquals(2, roundByMode("floor", 2.7))
        assertEquals(3, roundByMode("ceil", 2.1))
        assertEquals(3, roundByMode("round", 2.5))
        assertEquals(0, roundByMode("banker", 2.5))
        assertEquals(1.01f, roundToTwoDecimals(1.006f))
    }

    @Test
    fun parseHelpersFallBackToZero() {
        assertEquals(4.5f, parseFloatOrZero("4.5"))
        assertEquals(0f, parseFloatOrZero(null))
        assertEquals(0f, parseFloatOrZero("n/a"))
        // Empty, null and unparsable input all give zero instead of throwing.
        assertEquals(0.0, "".parseToDouble(), 0.0)
        assertEquals(0.0, "abc".parseToDouble(), 0.0)
        val default = Locale.getDefault()
        try {
            // A German default locale writes decimals with a comma, so this checks the helper
            // still yields 4.0 under it. The finally block restores the saved locale so later
            // tests see the usual default.
            Locale.setDefault(Locale.GERMANY)
            assertEquals(4.0, "4".formatThenParseDouble("%.1f"), 0.0)
        } finally {
            Locale.setDefault(default)
        }
        assertEquals(0.0, null.formatThenParseDouble("%.1f"), 0.0)
    }

    @Test
    fun textHelpersCapitaliseAndStripHtml() {
        assertEquals("Shoes", "shoes".capitalizeString())
        // Tags are dropped and the entity decoded. fromHtmlCompat maps null to an empty string,
        // and isOne and isNotNullOrEmpty are false for null and an empty list.
        assertEquals("Tom & Jerry", "<b>Tom &amp; Jerry</b>".fromHtmlLegacy())
        assertEquals("", null.fromHtmlCompat())
        assertTrue(1.isOne())
        assertFalse(null.isOne())
        assertFalse(emptyList<Int>().isNotNullOrEmpty())
    }

    @Test
    fun libraryHelpersUseThePublicApis() {
        // A loopback server on a system-chosen port with backlog 1. The accepted peer must read
        // back the line the client wrote, so the socket sink and source helpers are checked over a
        // real connection. Flush pushes the buffered bytes out before the read.
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { server ->
            Socket(server.inetAddress, server.localPort).use { client ->
                server.accept().use { peer ->
                    client.createSocketSink().bufferedSink().writeUtf8("ping\n").flush()
                    assertEquals("ping", peer.createSocketSource().bufferedSource().readUtf8Line())
                    assertEquals("pong", "pong".byteInputStream().createStreamSource().bufferedSource().readUtf8())
                }
            }
        }
        assertEquals(null, null.wrapNullable().value)

        // Builds a pointer change with id 1, uptime 1 and the previous position at the origin.
        // Only position, type and the two pressed flags vary.
        fun change(at: Offset, type: PointerType, pressed: Boolean = true, wasPressed: Boolean = false) =
            PointerInputChange(PointerId(1), 1, at, pressed, 0, Offset(0f, 0f), wasPressed, false, type)
        val touch = change(Offset(105f, 50f), PointerType.Touch)
        val mouse = change(Offset(105f, 50f), PointerType.Mouse)
        // At x 105 the point is 5 px past a 100-wide box. The plain check counts it as outside. A
        // 10 by 10 tolerance keeps a touch pointer inside, but the tolerance does not help the
        // mouse pointer.
        assertTrue(touch.isOutsideBounds(IntSize(100, 100)))
        assertFalse(touch.isOutsideBoundsWithTolerance(IntSize(100, 100), Size(10f, 10f)))
        assertTrue(mouse.isOutsideBoundsWithTolerance(IntSize(100, 100), Size(10f, 10f)))
        assertEquals(Offset(105f, 50f), touch.visibleOffset(false))
        // Pressed now and not before counts as a press start. Released now after being pressed,
        // and not consumed, counts as an unconsumed release.
        assertTrue(touch.isPressStart())
        assertTrue(change(Offset.Zero, PointerType.Touch, pressed = false, wasPressed = true).isUnconsumedRelease())

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The helper must return the activity's own lifecycleScope instance, not a new scope.
        assertSame(activity.lifecycleScope, activity.getLifecycleScope())
    }
}
