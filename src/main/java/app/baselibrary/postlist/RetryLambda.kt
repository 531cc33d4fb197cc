package app.baselibrary.postlist

import com.obvomex.baselibrary.custompost.AMSProductListComposeView

class RetryLambda(val view: AMSProductListComposeView) : () -> Unit {
    override fun invoke() {
        // Without a listener nothing happens. Otherwise items.retry() runs before showEmptyState.
        if (view.listener != null) {
            view.items?.retry()
            view.listener?.showEmptyState()
        }
    }
}
