/*
 * Binds a composeView and a category into a () -> Unit whose call passes that category to
 * onCategoryClick; compact rows and their text use it as onClick.
 */
package app.belvavio.ui

import com.obvomex.baselibrary.belvaVio.AMSCategoryComposeView
import model.CategoryItem

class CategoryClickHandler(
    private val composeView: AMSCategoryComposeView,
    private val category: CategoryItem
) : () -> Unit {
    override fun invoke() {
        composeView.onCategoryClick(category)
    }
}
