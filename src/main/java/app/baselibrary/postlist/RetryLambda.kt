package app.baselibrary.postlist

import com.obvomex.baselibrary.custompost.AMSProductListComposeView
import kotlin.jvm.internal.Lambda

class RetryLambda(val view: AMSProductListComposeView) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // Without a listener nothing happens. Otherwise items.retry() runs before showEmptyState.
        if (view.listener != null) {
            view.items?.retry()
            view.listener?.showEmptyState()
        }
        return Unit
    }
}
