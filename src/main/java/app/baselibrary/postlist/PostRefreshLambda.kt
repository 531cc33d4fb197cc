/*
 * Asks the post list view's listener to refresh; nothing happens while the listener is null.
 */
package app.baselibrary.postlist

import com.obvomex.baselibrary.custompost.AMSPostListComposeView

class PostRefreshLambda(private val postListView: AMSPostListComposeView) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        postListView.listener?.onRefresh()
    }
}
