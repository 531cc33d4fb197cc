/*
 * Tests the category list under Robolectric and Compose. show builds a category view whose click
 * callback records names in tapped, then renders it with the current options. Because options is
 * state, a test can change the layout part-way through and force recomposition. The tests cover
 * translated store categories loaded through ProductCategoryViewModel, how the compact and
 * clickable options affect the empty-description node, which translation wins, and that lookups
 * are not repeated on recomposition. TextLoadingUtils.translations is global, so it is reset after
 * each test.
 */
package app.belvavio.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.obvomex.baselibrary.belvaVio.AMSCategoryComposeView
import common.TextLoadingUtils
import model.CategoryItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ProductCategoryRepository
import resource.Resource
import support.Store
import support.Store.await
import viewmodel.ProductCategoryViewModel

@RunWith(RobolectricTestRunner::class)
class CategoryListTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    private val tapped = mutableListOf<String?>()
    private val options = mutableStateOf(CategoryListOptions(isCompact = false, isClickable = false))

    /** Shows [items] in a category view whose taps are noted in [tapped]. */
    private fun show(items: List<CategoryItem>) {
        val view = AMSCategoryComposeView(compose.activity).apply { onCategoryClick = { tapped += it.name } }
        // CategoryListRecomposer returns a composable, which is why there is a trailing call.
        // Reading options.value inside setContent is what makes later changes recompose.
        compose.setContent { CategoryListRecomposer(view, items, options.value)() }
    }

    @After fun forgetTranslations() { TextLoadingUtils.translations = emptyMap() }

    @Test
    fun storeCategoriesShowTranslatedWithArrowsForParentsAndReportTaps() {
        val viewModel = ProductCategoryViewModel(ProductCategoryRepository(Store.api()))
        viewModel.getAllCategories("wp-json/wc/v3/products/categories")
        // The cast fails the test unless the loaded result is a Success.
        val loaded = (viewModel.categories.await() as Resource.Success).data
        TextLoadingUtils.translations = mapOf("Clothing" to "Vêtements")
        // Each category's children are the loaded categories whose parent equals its id, so only
        // parent categories get nested items.
        show(loaded.map { c -> CategoryItem(c.name, image = c.image, items = loaded.filter { it.parent == c.id }.map { CategoryItem(it.name) }) })
        compose.onNodeWithText("Shirts").assertExists()
        // Exactly one node with an empty description is expected, which by the test name is the
        // arrow of the one parent category.
        compose.onAllNodesWithContentDescription("").assertCountEquals(1)
        // The test taps the translated title, then that node. Both taps must report the
        // untranslated name, which shows that taps carry the item's name, not its shown text.
        compose.onNodeWithText("Vêtements").performClick()
        compose.onAllNodesWithContentDescription("")[0].performClick()
        assertEquals(listOf("Clothing", "Clothing"), tapped)
    }

    @Test
    fun compactClickableCardsTakeTapsAsAWholeAndHaveNoArrow() {
        show(listOf(CategoryItem("Bags", items = listOf(CategoryItem("Totes")))))
        // The node stays while compact cards are not clickable. It goes only when both options are
        // set, and then a tap on the title still reaches the callback.
        compose.onAllNodesWithContentDescription("").assertCountEquals(1)
        options.value = CategoryListOptions(isCompact = true, isClickable = false)
        compose.onAllNodesWithContentDescription("").assertCountEquals(1)
        options.value = CategoryListOptions(isCompact = true, isClickable = true)
        compose.onAllNodesWithContentDescription("").assertCountEquals(0)
        compose.onNodeWithText("Bags").performClick()
        assertEquals(listOf("Bags"), tapped)
    }

    @Test
    fun aStoredTranslationWinsElseTheNameIsTranslated() {
        TextLoadingUtils.translations = mapOf("Bags" to "Sacs", "Shoes" to "Chaussures")
        // A CategoryItem's own translation beats the shared map. The map applies when the item has
        // none, and a name with neither shows unchanged.
        show(listOf(CategoryItem("Bags", translation = "Taschen"), CategoryItem("Shoes"), CategoryItem("Hats")))
        listOf("Taschen", "Chaussures", "Hats").forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test
    fun aRowTranslatesOncePerCategoryAndFollowsANewCategory() {
        var asked = 0
        // Counts lookups of this one key through an overridden get, to tell whether the row asks
        // again on recomposition.
        TextLoadingUtils.translations = object : HashMap<String, String>() {
            override fun get(key: String) = super.get(key).also { if (key == "Bags") asked++ }
        }
        val items = mutableStateOf(listOf(CategoryItem("Bags")))
        val view = AMSCategoryComposeView(compose.activity)
        compose.setContent { view.CategoryList(items.value, options.value) }
        compose.onNodeWithText("Bags").assertExists()
        val once = asked
        // Changing only the options recomposes the row, but the count must stay the same, so the
        // translation is remembered per category.
        options.value = CategoryListOptions(isCompact = true, isClickable = true)
        compose.onNodeWithText("Bags").assertExists()
        assertEquals(once, asked)
        // A new item list must show the new category's own translation, not the remembered one.
        items.value = listOf(CategoryItem("Shoes", translation = "Chaussures"))
        compose.onNodeWithText("Chaussures").assertExists()
    }
}
