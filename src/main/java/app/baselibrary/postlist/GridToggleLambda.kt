/*
 * Flips grid mode only when the view is neither loading nor in error. It updates both the view's
 * flag and the Compose state, then reloads.
 */
package app.baselibrary.postlist

import androidx.compose.runtime.MutableState
import com.obvomex.baselibrary.custompost.AMSPostListComposeView

class GridToggleLambda(val view: AMSPostListComposeView, val isGrid: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        if (view.isLoading.not() && view.hasError.not()) {
            view.setGrid(!view.isGrid)
            isGrid.value = !isGrid.value
            view.reload()
        }
    }
}
