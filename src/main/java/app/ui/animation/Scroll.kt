/*
 * Declares a startable scroll and a factory that pairs a target with a source to make one.
 */
package app.ui.animation

import app.ui.animation.source.ScrollSource

/** A scroll that, once started, hands its target a request. */
interface Scroll {

    fun start()

    /** Chooses the kind of [Scroll] for a target and a source. */
    interface Factory {
        fun create(target: ScrollTarget, source: ScrollSource): Scroll
    }
}
