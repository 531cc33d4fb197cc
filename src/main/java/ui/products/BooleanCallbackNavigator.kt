/*
 * Forwards a Boolean result to a callback and, when it is true, refreshes the shared view model.
 */
package ui.products

class BooleanCallbackNavigator(val callback: (Boolean) -> Unit, val fragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback.invoke(value)
        if (value) {
            fragment.getSharedViewModel().refresh("HomeFragment")
        }
    }
}
