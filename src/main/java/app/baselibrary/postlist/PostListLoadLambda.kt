/*
 * Sets the load state to true on every call. It asks the controller for more items only when the
 * view is not already loading.
 */
package app.baselibrary.postlist

import androidx.compose.runtime.MutableState
import com.obvomex.baselibrary.custompost.AMSPostListComposeView

class PostListLoadLambda(val view: AMSPostListComposeView, val load: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        load.value = true
        if (view.isLoading.not()) {
            view.controller?.onLoadMore()
        }
    }
}
