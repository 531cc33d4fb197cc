/*
 * Passes every Boolean it receives straight on to the wrapped callback, unchanged.
 */
package ui.products

class BooleanCallbackAdapterAlt(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(value: Boolean): Unit {
        return callback.invoke(value)
    }
}
