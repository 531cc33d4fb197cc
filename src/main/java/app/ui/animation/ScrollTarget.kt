/*
 * Declares what a scroll drives: a start position to read and one callback for each kind of
 * source.
 */
package app.ui.animation

import app.ui.animation.request.ScrollRequest

/** What scrolls: it gives the start position and receives the request for a data or a static source. */
interface ScrollTarget {

    fun startPosition(): Int

    fun onData(request: ScrollRequest)

    fun onStatic(request: ScrollRequest)
}
