package app.baselibrary.postlist

import com.obvomex.baselibrary.custompost.AMSProductListComposeView

class ProductRetryLambda(val view: AMSProductListComposeView) : () -> Unit {
    override fun invoke() {
        // Same steps as RetryLambda: nothing without a listener, otherwise items.retry() and then
        // showEmptyState.
        if (view.listener != null) {
            view.items?.retry()
            view.listener?.showEmptyState()
        }
    }
}
