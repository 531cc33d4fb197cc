/*
 * Holds a fixed destination taken from loaded data and returns the same position and config on
 * every call. The config defaults to a zero offset.
 */
package app.ui.animation.source

/** A destination in loaded data; [kind] tells the data apart and [instant] asks for no animation. */
class ScrollSourceData(
    private val position: Int,
    val kind: Int,
    val instant: Boolean,
    private val config: ScrollSource.Config = ScrollSource.Config()
) : ScrollSource {

    override fun currentPosition(): Int = position

    override fun config(): ScrollSource.Config = config
}
