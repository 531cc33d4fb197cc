/*
 * A no-argument function object that, when invoked, reports its stored category to
 * composeView.onCategoryClick.
 */
package app.belvavio.ui

import com.obvomex.baselibrary.belvaVio.AMSCategoryComposeView
import model.CategoryItem

class CategoryBadgeClickHandler(
    private val composeView: AMSCategoryComposeView,
    private val category: CategoryItem
) : () -> Unit {
    override fun invoke() {
        composeView.onCategoryClick(category)
    }
}
