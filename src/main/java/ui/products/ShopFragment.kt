/*
 * Shows the store's products as paged cards. The view model's product flow is mapped page by page
 * into ProductListItem cards and collected into a PostListComposeAdapter. The adapter's retry and
 * refresh serve the load-more and clear requests, and wishlist and cart changes go through
 * StoreActions.
 */
package ui.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.paging.map
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.baselibrary.postlist.GridSpacingDecoration
import app.baselibrary.postlist.PostListComposeAdapter
import app.baselibrary.postlist.PostListListener
import app.baselibrary.postlist.ProductListItem
import app.talvonia.android.network.models.asyncDashboard.Value
import common.AppColors
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import network.ApiClient
import network.StoreApi
import paging.ProductLoadListener
import repository.ProductRepository
import viewmodel.ProductViewModel

/**
 * The shop: the store's products (of one category if given), page by page, as cards: one to a row on a phone, a
 * two-column grid from 600dp of screen width.
 */
class ShopFragment : Fragment(), PostListListener, ProductLoadListener {
    private val viewModel: ProductViewModel by viewModels {
        viewModelFactory { initializer { ProductViewModel(ProductRepository(ApiClient.getApiService(requireContext()))) } }
    }
    private val actions by lazy { StoreActions(requireContext(), lifecycleScope) }
    /**
     * Set inside onCreateView, then collected into and retried or refreshed later, so it exists
     * only once the view has been created.
     */
    lateinit var adapter: PostListComposeAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            // A card (its image beside its texts) needs a phone's whole width: two columns from 600dp only.
            val columns = if (resources.configuration.screenWidthDp >= 600) 2 else 1
            layoutManager = GridLayoutManager(context, columns)
            // Spacing between columns is added only in the two-column grid, using the app's
            // background colour.
            if (columns == 2) addItemDecoration(GridSpacingDecoration(AppColors.backgroundColor().toArgb()))
            adapter = PostListComposeAdapter(context, this@ShopFragment) { _, _, _ -> }.also { this@ShopFragment.adapter = it }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.url = StoreApi.PRODUCTS
        // The category filter goes into the params before collection starts, so the first page is
        // already filtered.
        arguments?.getString("category")?.let { viewModel.params["category"] = it }
        viewModel.listener = this
        viewLifecycleOwner.lifecycleScope.launch {
            // Each PagingData is mapped to cards before it reaches the collector, which hands it
            // to the adapter.
            viewModel.products.map { page -> page.map { card(it) } }.collect(ProductFlowCollector(adapter))
        }
    }

    /**
     * Wishlist and cart state are read when a page is mapped, so they reflect the moment it
     * loaded.
     */
    private fun card(value: Value) = ProductListItem.from(
        value, "$", actions.isWishlisted(value.id.toString()), actions.cartQuantity(value.id)
    )

    override fun onProductsLoaded(page: Int, products: List<Value>, isFirstLoad: Boolean) {
        // Cleared after the first page arrives, so later loads are no longer first loads.
        viewModel.isFirstLoad = false
    }

    /**
     * Every product counts as orderable here, with no stock check.
     */
    override fun verifyOrderable(sku: String, callBack: (Boolean) -> Unit) = callBack(true)
    override fun addToWishlist(sku: String, callBack: (Boolean) -> Unit) { actions.addToWishlist(sku, callBack) }
    override fun removeFromWishlist(sku: String, callBack: (Boolean) -> Unit) { actions.removeFromWishlist(sku, callBack) }
    override fun onItemSelected(product: ProductListItem) = ProductDetailFragment.open(this, product.id!!)
    /**
     * retry repeats only failed loads. It does not page forward on its own.
     */
    override fun onLoadMore() = adapter.retry()
    /**
     * refresh reloads the paging data from the first page.
     */
    override fun clearItems() = adapter.refresh()
    override fun setLoading(state: Boolean) {}
    override fun showEmptyState() {}
    /**
     * item.id must not be null, or this throws.
     */
    override fun setItemQuantity(item: ProductListItem, quantity: Int) = actions.setCartQuantity(item.id!!, quantity)
}
