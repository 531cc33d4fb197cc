package app.ui.animation

import app.ui.animation.request.ScrollRequest
import app.ui.animation.source.ScrollSource
import app.ui.animation.source.ScrollSourceData
import app.ui.animation.source.ScrollSourceStatic

/**
 * A [Scroll] that hands its target a [ScrollRequest] lasting [durationMillis].
 *
 * @param target The scroll target that supplies the start position and receives the request.
 * @param source The source describing the scroll destination.
 * @param durationMillis The duration of the scroll in milliseconds; must be > 0.
 * @param useEasing Passed on to the request.
 */
class DurationScroll(val target: ScrollTarget, val source: ScrollSource, val durationMillis: Int, val useEasing: Boolean) : Scroll {

    /**
     * A zero or negative duration throws IllegalArgumentException here, so no request is ever
     * built with it.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun start() {
        val request = ScrollRequest(
            startPosition = target.startPosition(),
            endPosition = source.currentPosition(),
            offset = source.config().offset,
            durationMillis = durationMillis,
            instant = source is ScrollSourceData && source.instant,
            useEaseInOut = useEasing
        )

        // A source that is neither data nor static gets no callback, and the request built above
        // is discarded.
        when (source) {
            is ScrollSourceData -> {
                target.onData(request)
            }
            is ScrollSourceStatic -> {
                target.onStatic(request)
            }
        }
    }

    /**
     * Factory creating a [DurationScroll] for data sources and an [InstantScroll] otherwise.
     *
     * @param durationMillis Duration of the animation in milliseconds (must be > 0).
     */
    data class Factory(val durationMillis: Int = 100, val linear: Boolean = false) : Scroll.Factory {

        /**
         * Checked here as well, so a bad duration fails when the factory is built rather than at
         * the first create call.
         */
        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: ScrollTarget, source: ScrollSource): Scroll =
            when {
                // Only a data source whose kind is not 1 reaches the timed branch; every other
                // source scrolls instantly.
                source !is ScrollSourceData -> {
                    InstantScroll(target, source)
                }
                // Data sources of kind 1 get no timed scroll.
                source.kind == 1 -> {
                    InstantScroll(target, source)
                }
                else -> DurationScroll(target, source, durationMillis, !linear)
            }
    }
}
