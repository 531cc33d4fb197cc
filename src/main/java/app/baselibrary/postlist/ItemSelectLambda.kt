package app.baselibrary.postlist

import com.obvomex.baselibrary.custompost.AMSPostListComposeView
import kotlin.jvm.internal.Lambda

class ItemSelectLambda(private val postListView: AMSPostListComposeView) : Lambda<Unit>(1), (ProductListItem) -> Unit {
    override fun invoke(item: ProductListItem) {
        // The selection is dropped when the view has no listener.
        postListView.listener?.onItemSelected(item)
    }
}
