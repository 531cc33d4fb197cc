/*
 * Holds a fixed destination position and config and returns them unchanged. By default the offset
 * is zero.
 */
package app.ui.animation.source

/** A fixed destination that does not depend on loaded data. */
class ScrollSourceStatic(
    private val position: Int,
    private val config: ScrollSource.Config = ScrollSource.Config()
) : ScrollSource {

    override fun currentPosition(): Int = position

    override fun config(): ScrollSource.Config = config
}
