/*
 * Function object that, when called, hands its stored category to composeView.onCategoryClick, the
 * call every shown category handler makes.
 */
package app.belvavio.ui

import com.obvomex.baselibrary.belvaVio.AMSCategoryComposeView
import model.CategoryItem

class CategoryLongClickHandler(
    private val composeView: AMSCategoryComposeView,
    private val category: CategoryItem
) : () -> Unit {
    override fun invoke() {
        composeView.onCategoryClick(category)
    }
}
