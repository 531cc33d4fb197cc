package app.baselibrary.postlist

import com.obvomex.baselibrary.custompost.AMSPostListComposeView
import kotlin.jvm.internal.Lambda

class ItemClickLambda(val view: AMSPostListComposeView) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        // Throws unless value is a ProductListItem. With a null controller nothing happens.
        val item = value as ProductListItem
        view.controller?.onItemClick(item)
        return Unit
    }
}
