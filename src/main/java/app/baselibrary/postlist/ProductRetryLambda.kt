package app.baselibrary.postlist

import com.obvomex.baselibrary.custompost.AMSProductListComposeView
import kotlin.jvm.internal.Lambda

class ProductRetryLambda(val view: AMSProductListComposeView) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // Same steps as RetryLambda: nothing without a listener, otherwise items.retry() and then
        // showEmptyState.
        if (view.listener != null) {
            view.items?.retry()
            view.listener?.showEmptyState()
        }
        return Unit
    }
}
