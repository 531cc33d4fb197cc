/*
 * Shows the paged catalogue in AMSProductListComposeView and answers its callbacks: each page item
 * becomes a ProductListItem carrying wishlist and cart state from StoreActions, and cart and
 * wishlist changes go back through StoreActions.
 */
package ui.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.paging.PagingData
import androidx.paging.map
import app.baselibrary.postlist.ProductListItem
import com.obvomex.baselibrary.custompost.AMSProductListComposeView
import com.obvomex.baselibrary.custompost.ProductListListener
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import network.ApiClient
import repository.CatalogRepository
import viewmodel.CatalogViewModel

/** The catalogue: every product of the store in the product list view. */
class CatalogFragment : Fragment(), ProductListListener {
    /**
     * Built with a factory because the view model needs a repository, whose API service needs a
     * context that exists only once the fragment is attached.
     */
    private val viewModel: CatalogViewModel by viewModels {
        viewModelFactory { initializer { CatalogViewModel(CatalogRepository(ApiClient.getApiService(requireContext()))) } }
    }
    /**
     * Lazy, so requireContext runs only on first use, after the fragment is attached.
     */
    private val actions by lazy { StoreActions(requireContext(), lifecycleScope) }
    lateinit var productList: AMSProductListComposeView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AMSProductListComposeView(inflater.context).also {
            it.listener = this
            productList = it
        }

    /**
     * The first page load reuses onLoadMore.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = onLoadMore()

    /**
     * Each page is mapped as it loads; wishlist and cart state are read at that moment, not kept
     * live.
     */
    override fun onLoadMore() = productList.show(viewModel.catalogList.map { page ->
        page.map { ProductListItem.from(it, "$", actions.isWishlisted(it.id.toString()), actions.cartQuantity(it.id)) }
    })
    /**
     * Shows an empty paging flow, which clears the list.
     */
    override fun clearItems() = productList.show(flowOf(PagingData.empty()))
    override fun setLoading(state: Boolean) {}
    /** After a retry or reload the view asks for its list again. */
    override fun showEmptyState() = productList.show(productList.products)
    /**
     * Assumes the item has an id; a null id throws.
     */
    override fun onProductClick(product: ProductListItem) = ProductDetailFragment.open(this, product.id!!)
    override fun addToCart(id: String, callBack: (Boolean) -> Unit) {
        // Adds one to the stored quantity; the id must be numeric, or toInt throws.
        actions.setCartQuantity(id, actions.cartQuantity(id.toInt()) + 1)
        callBack(true)
    }
    override fun addToWishlist(id: String, callBack: (Boolean) -> Unit) { actions.addToWishlist(id, callBack) }
    override fun removeFromWishlist(id: String, callBack: (Boolean) -> Unit) { actions.removeFromWishlist(id, callBack) }
    override fun updateCartQuantity(item: ProductListItem, quantity: Int) = actions.setCartQuantity(item.id!!, quantity)
}
