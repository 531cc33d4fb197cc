/*
 * Loads all categories once, builds a tree from their parent ids, and shows the roots in a Compose
 * category list; a tap opens ShopFragment for the tapped category, whose id is found by identity
 * in a map from display item to id.
 */
package ui.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.belvavio.ui.CategoryListOptions
import app.belvavio.ui.CategoryListRecomposer
import com.obvomex.baselibrary.belvaVio.AMSCategoryComposeView
import model.CategoryItem
import network.ApiClient
import network.StoreApi
import repository.ProductCategoryRepository
import resource.Resource
import viewmodel.ProductCategoryViewModel

/** The store's categories, sub-categories under their parent; a tap shows that category's products. */
class CategoriesFragment : Fragment() {
    private val viewModel: ProductCategoryViewModel by viewModels {
        viewModelFactory { initializer { ProductCategoryViewModel(ProductCategoryRepository(ApiClient.getApiService(requireContext()))) } }
    }
    lateinit var categoryView: AMSCategoryComposeView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AMSCategoryComposeView(inflater.context).also { categoryView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keyed by identity, so each shown item maps to its own id even if two items compare
        // equal.
        val ids = java.util.IdentityHashMap<CategoryItem, Int>()
        categoryView.onCategoryClick = { category ->
            parentFragmentManager.beginTransaction()
                .replace(id, ShopFragment().apply { arguments = bundleOf("category" to ids[category].toString()) })
                .addToBackStack(null).commit()
        }
        viewModel.categories.observe(viewLifecycleOwner) { result ->
            val all = (result as? Resource.Success)?.data.orEmpty()
            val items = all.associate { it.id to CategoryItem(it.name, image = it.image) }
            ids.putAll(items.entries.associate { it.value to it.key })
            // Attaches children to parents by id; a child whose parent is missing from the list is
            // left out of the tree.
            all.filter { it.parent != 0 }.groupBy { it.parent }.forEach { (parent, children) -> items[parent]?.items = children.map { items.getValue(it.id) } }
            // Parent 0 marks a top-level category; for ids 1 (parent 0) and 2 (parent 1), only 1
            // is a root and 2 becomes its sub-item.
            val roots = all.filter { it.parent == 0 }.map { items.getValue(it.id) }
            // Clears the previous tree so a new result replaces it rather than stacking below it.
            categoryView.removeAllViews()
            categoryView.addView(ComposeView(requireContext()).apply {
                setContent { CategoryListRecomposer(categoryView, roots, CategoryListOptions(isCompact = false, isClickable = true))() }
            })
        }
        viewModel.getAllCategories(StoreApi.CATEGORIES)
    }
}
