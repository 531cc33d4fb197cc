package app.ui.animation.request

/** One scroll for a target to run: from [startPosition] to [endPosition] plus [offset]. */
data class ScrollRequest(
    val startPosition: Int,
    val endPosition: Int,
    val offset: Int,
    val durationMillis: Int,
    val instant: Boolean,
    val useEaseInOut: Boolean
)
