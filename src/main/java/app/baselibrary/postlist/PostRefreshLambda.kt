package app.baselibrary.postlist

import com.obvomex.baselibrary.custompost.AMSPostListComposeView
import kotlin.jvm.internal.Lambda

class PostRefreshLambda(private val postListView: AMSPostListComposeView) : Lambda<Unit>(1), (Boolean) -> Unit {
    /**
     * The boolean value is ignored; only the listener's refresh runs.
     */
    override fun invoke(value: Boolean) {
        postListView.listener?.onRefresh()
    }
}
