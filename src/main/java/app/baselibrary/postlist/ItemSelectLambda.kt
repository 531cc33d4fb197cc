/*
 * Passes a selected product to the post list view's listener; does nothing while that listener is
 * null.
 */
package app.baselibrary.postlist

import com.obvomex.baselibrary.custompost.AMSPostListComposeView

class ItemSelectLambda(private val postListView: AMSPostListComposeView) : (ProductListItem) -> Unit {
    override fun invoke(item: ProductListItem) {
        postListView.listener?.onItemSelected(item)
    }
}
