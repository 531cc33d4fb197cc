/*
 * Wraps a Boolean callback and passes each value it is invoked with on to it, unchanged.
 */
package ui.products

class BooleanCallbackAdapter(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(value: Boolean): Unit {
        return callback.invoke(value)
    }
}
