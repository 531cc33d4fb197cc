/*
 * Sets the load state to true on every call. It clears the controller's items only when the view
 * is not loading, and does nothing with a null controller.
 */
package app.baselibrary.postlist

import androidx.compose.runtime.MutableState
import com.obvomex.baselibrary.custompost.AMSPostListComposeView

class PostListRefreshLambda(val view: AMSPostListComposeView, val load: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        load.value = true
        if (view.isLoading.not()) {
            view.controller?.clearItems()
        }
    }
}
