/*
 * Wraps a Boolean callback and forwards each value to it unchanged.
 */
package app.baselibrary.postlist

internal class ToggleCallbackAdapter(
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override operator fun invoke(value: Boolean) {
        callback.invoke(value)
    }
}
