/*
 * Turns a scroll source into a zero-length request without easing and hands it to the target. It
 * picks the target's callback by the source's concrete type.
 */
package app.ui.animation

import app.ui.animation.request.ScrollRequest
import app.ui.animation.source.ScrollSource
import app.ui.animation.source.ScrollSourceData
import app.ui.animation.source.ScrollSourceStatic

/** A [Scroll] that hands its target a request to jump to the source's position at once. */
class InstantScroll(val target: ScrollTarget, val source: ScrollSource) : Scroll {

    override fun start() {
        val request = ScrollRequest(
            startPosition = target.startPosition(),
            endPosition = source.currentPosition(),
            offset = source.config().offset,
            durationMillis = 0,
            instant = true,
            useEaseInOut = false
        )
        // A source that is neither data nor static gets no call, so nothing scrolls. The request
        // is instant whatever ScrollSourceData's own instant flag says.
        when (source) {
            is ScrollSourceData -> target.onData(request)
            is ScrollSourceStatic -> target.onStatic(request)
        }
    }
}
