/*
 * Sets the visible state to true, then asks the view's listener, if set, to clear its items; the
 * state changes even without a listener.
 */
package app.baselibrary.postlist

import androidx.compose.runtime.MutableState
import com.obvomex.baselibrary.custompost.AMSProductListComposeView

internal class ProductListShowAction(
    private val visibleState: MutableState<Boolean>,
    private val view: AMSProductListComposeView
) : () -> Unit {
    override operator fun invoke() {
        visibleState.value = true
        val adapter = view.listener
        adapter?.clearItems()
    }
}
