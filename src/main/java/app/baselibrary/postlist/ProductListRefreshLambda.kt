package app.baselibrary.postlist

import com.obvomex.baselibrary.custompost.AMSProductListComposeView
import kotlin.jvm.internal.Lambda

class ProductListRefreshLambda(val view: AMSProductListComposeView, val contentErrorVisible: Boolean, val changed: Int, val defaultFlags: Int) : Lambda<Any>(2), Function2<Any, Any, Any> {
    override fun invoke(p0: Any, p1: Any): Any {
        val composer = p0 as s0.j_2
        (p1 as Number).toInt()
        // Render takes the flags first and contentErrorVisible last. changed gets bit 0 set, so 0
        // becomes 1.
        view.Render(changed or 1, defaultFlags, composer, contentErrorVisible)
        return Unit
    }
}
