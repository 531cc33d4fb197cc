/*
 * A () -> Unit that forwards its category to composeView.onCategoryClick; the non-compact list
 * layout puts it on each category image.
 */
package app.belvavio.ui

import com.obvomex.baselibrary.belvaVio.AMSCategoryComposeView
import model.CategoryItem

class CategoryIconClickHandler(
    private val composeView: AMSCategoryComposeView,
    private val category: CategoryItem
) : () -> Unit {
    override fun invoke() {
        composeView.onCategoryClick(category)
    }
}
