/*
 * A no-argument action that asks the view's listener, if one is set, to load more items.
 */
package app.baselibrary.postlist

import com.obvomex.baselibrary.custompost.AMSProductListComposeView

internal class ProductListDismissAction(
    private val view: AMSProductListComposeView
) : () -> Unit {
    override operator fun invoke() {
        val adapter = view.listener
        adapter?.onLoadMore()
    }
}
