package app.belvavio.ui

import androidx.compose.runtime.Composer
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
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming int is ignored. The stored flags are reused with the lowest bit set.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // Runs the category list again with the arguments it was first called with
        composeView.CategoryList(categories, options, composer, changed or 1)
    }
}
