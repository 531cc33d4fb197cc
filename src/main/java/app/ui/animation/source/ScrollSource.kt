/*
 * Declares a scroll's destination position and its settings, whose offset defaults to zero.
 */
package app.ui.animation.source

/** Where a scroll goes: the destination position and its settings. */
interface ScrollSource {

    fun currentPosition(): Int

    fun config(): Config

    data class Config(val offset: Int = 0)
}
