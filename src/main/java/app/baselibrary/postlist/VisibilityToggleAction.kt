/*
 * Flips the visible state, then passes the new value to the view listener's setLoading if a
 * listener is set; without one, only the state flips.
 */
package app.baselibrary.postlist

import androidx.compose.runtime.MutableState
import com.obvomex.baselibrary.custompost.AMSProductListComposeView

internal class VisibilityToggleAction(
    private val visibleState: MutableState<Boolean>,
    private val view: AMSProductListComposeView
) : () -> Unit {
    override operator fun invoke() {
        visibleState.value = visibleState.value.not()
        val adapter = view.listener
        adapter?.setLoading(visibleState.value)
    }
}
