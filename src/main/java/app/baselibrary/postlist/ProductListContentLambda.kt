package app.baselibrary.postlist

import com.obvomex.baselibrary.custompost.AMSProductListComposeView
import kotlin.jvm.internal.Lambda

/**
 * Replays ProductListContent with the captured values.
 */
class ProductListContentLambda(val view: AMSProductListComposeView, val items: o4.a_2<ProductListItem>, val cartLoading: Boolean, val cartErrorVisible: Boolean, val returnToShopVisible: Boolean, val contentVisible: Boolean, val changed: Int) : Lambda<Any>(2), Function2<Any, Any, Any> {
    override fun invoke(p0: Any, p1: Any): Any {
        val composer = p0 as s0.j_2
        (p1 as Number).toInt()
        // Sets bit 0 of changed, so 4 becomes 5 and 5 stays 5. The cast throws if p1 is not a
        // Number.
        AMSProductListComposeView.ProductListContent(view, items, cartLoading, cartErrorVisible, returnToShopVisible, contentVisible, composer, changed or 1)
        return Unit
    }
}
