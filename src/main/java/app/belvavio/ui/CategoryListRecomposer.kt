/*
 * Stores one CategoryList call so it can be drawn again as recomposer() from any composable. The
 * categories and options are fixed at construction, so showing new data takes a new instance.
 */
package app.belvavio.ui

import androidx.compose.runtime.Composable
import com.obvomex.baselibrary.belvaVio.AMSCategoryComposeView
import model.CategoryItem

/**
 * Keeps the arguments of a CategoryList call so the list can be composed again with the same
 * inputs.
 */
class CategoryListRecomposer(
    private val composeView: AMSCategoryComposeView,
    private val categories: List<CategoryItem>,
    private val options: CategoryListOptions,
) {
    @Composable
    operator fun invoke() {
        // Runs the category list again with the arguments it was first called with
        composeView.CategoryList(categories, options)
    }
}
