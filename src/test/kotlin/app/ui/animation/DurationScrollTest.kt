/*
 * Checks which scroll DurationScroll.Factory builds for a source and what ScrollRequest reaches
 * the target. The recording Target reports a fixed start position of 3, so every expected request
 * begins at 3. Data sources are timed with the factory's duration. A data source built with 1 as
 * its second argument, and any static source, become InstantScroll. A duration of zero or less is
 * refused with IllegalArgumentException.
 */
package app.ui.animation

import app.ui.animation.request.ScrollRequest
import app.ui.animation.source.ScrollSource
import app.ui.animation.source.ScrollSourceData
import app.ui.animation.source.ScrollSourceStatic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DurationScrollTest {

    /**
     * Records each request instead of scrolling, so tests can read what was sent and which
     * callback received it.
     */
    private class Target : ScrollTarget {
        val data = mutableListOf<ScrollRequest>()
        val static = mutableListOf<ScrollRequest>()
        override fun startPosition() = 3
        override fun onData(request: ScrollRequest) { data += request }
        override fun onStatic(request: ScrollRequest) { static += request }
    }

    @Test
    fun factoryTimesAScrollToLoadedData() {
        val target = Target()
        // The expected request carries 3 from startPosition, 12 and 8 from the source and its
        // config, and the factory's 250.
        val scroll = DurationScroll.Factory(250).create(target, ScrollSourceData(12, 2, false, ScrollSource.Config(8)))
        scroll.start()
        assertTrue(scroll is DurationScroll)
        assertEquals(ScrollRequest(3, 12, 8, 250, false, true), target.data.single())
        // A source with true as its third argument still sends its request through onData, but
        // marked instant.
        DurationScroll.Factory(250).create(target, ScrollSourceData(4, 2, true)).start()
        assertTrue(target.data.last().instant)
    }

    @Test
    fun kindOneAndStaticSourcesScrollInstantly() {
        val target = Target()
        val kindOne = DurationScroll.Factory().create(target, ScrollSourceData(5, 1, false))
        val static = DurationScroll.Factory().create(target, ScrollSourceStatic(7))
        // Only the static scroll is started below. Its request must arrive through onStatic, with
        // the source's 7 as end position and marked instant.
        assertTrue(kindOne is InstantScroll)
        assertTrue(static is InstantScroll)
        static.start()
        assertEquals(7, target.static.single().endPosition)
        assertTrue(target.static.single().instant)
    }

    @Test
    fun durationsMustBePositive() {
        // One lambda hits the factory with 0 and the other hits the constructor with -5. Both must
        // throw with the same message. A build that returns raises AssertionError, which the catch
        // does not take, so the test fails.
        for (build in listOf({ DurationScroll.Factory(0) },
            { DurationScroll(Target(), ScrollSourceStatic(1), -5, false) })) {
            try {
                build()
                throw AssertionError("accepted a duration that is not > 0")
            } catch (e: IllegalArgumentException) {
                assertEquals("durationMillis must be > 0.", e.message)
            }
        }
    }
}
