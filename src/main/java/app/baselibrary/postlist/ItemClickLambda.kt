package app.baselibrary.postlist

import com.obvomex.baselibrary.custompost.AMSPostListComposeView
import kotlin.jvm.internal.Lambda

class ItemClickLambda(val view: AMSPostListComposeView) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(p0: Any): Any {
        // Throws unless p0 is a ProductListItem. With a null controller nothing happens.
        val item = p0 as ProductListItem
        view.controller?.onItemClick(item)
        return Unit
    }
}
