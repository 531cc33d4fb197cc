/*
 * Shows the store dashboard as a RecyclerView of product cards. A HomeViewModel fetches the
 * dashboard, and its LiveData drives show. A shared cart view model's refreshed signal triggers a
 * reload. HomeFragment2 keeps that flow but swaps in a different shared view model and card layout
 * by overriding getSharedViewModel and show.
 */
package ui.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.baselibrary.postlist.ProductListItem
import app.talvonia.android.R
import app.talvonia.android.network.ApiData
import app.talvonia.android.network.models.asyncDashboard.Value
import app.talvonia.android.network.models.defaultData.DefaultData
import kotlinx.coroutines.launch
import network.ApiClient
import network.StoreApi
import repository.HomeRepository
import resource.Resource
import ui.common.ListBinderAdapter
import viewmodel.CartSharedViewModel
import viewmodel.HomeViewModel
import viewmodel.dashboardCoroutine

/** The home screen: the store's dashboard products as cards. */
open class HomeFragment : Fragment() {
    /**
     * The factory builds the view model with a HomeRepository on the app's API service.
     * requireContext means it must first be touched while attached.
     */
    val viewModel: HomeViewModel by viewModels {
        viewModelFactory { initializer { HomeViewModel(HomeRepository(ApiClient.getApiService(requireContext()))) } }
    }
    /**
     * The store, extras and factory come from the given providers, and those decide which owner's
     * CartSharedViewModel instance this is.
     */
    private val shared: CartSharedViewModel by createViewModelLazy(
        CartSharedViewModel::class, ViewModelStoreProvider(this), ExtrasProducer(this), ViewModelFactoryProvider(this)
    )
    /**
     * Read afresh from ApiData on every access. When nothing is stored, it falls back to an
     * all-null DefaultData, so callers never get null.
     */
    val defaultData: DefaultData get() = ApiData().getDefaultData(requireContext()) ?: DefaultData(null, null, null, null, null)
    val showRatings = true
    val stockDisplayType = 1
    lateinit var list: RecyclerView

    /**
     * Open so that a subclass can observe its own shared instance. onViewCreated always calls
     * through here, never through the field.
     */
    open fun getSharedViewModel() = shared

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            list = this
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any result that is not Success, including loading and errors, renders an empty list
        // rather than keeping the previous cards.
        viewModel.dashboardData.observe(viewLifecycleOwner) { show((it as? Resource.Success)?.data?.value.orEmpty()) }
        // Every refreshed emission refetches the dashboard, which in turn re-renders through the
        // observer above.
        getSharedViewModel().refreshed.observe(viewLifecycleOwner) { load() }
        load()
    }

    private fun load() = viewLifecycleOwner.lifecycleScope.launch { dashboardCoroutine(viewModel, StoreApi.DASHBOARD) }

    open fun show(products: List<Value>) {
        // A new adapter is set on each result, so every card is rebound from the new list.
        list.adapter = ListBinderAdapter(products, R.layout.item_product_card, ProductCardBinder(this))
    }

    /** Shows how much a sale takes off ("25%") on the card's badge; products not on sale have none. */
    fun setDiscountPercentage(product: Value, badge: RelativeLayout, text: TextView, background: ImageView) {
        // The badge shows only if both conditions hold. For example, "25" on a product with
        // on_sale gives "25%". An empty percent hides the badge even when the product is on sale.
        val percent = ProductListItem.discountPercent(product)
        badge.visibility = if (product.on_sale && percent.isNotEmpty()) View.VISIBLE else View.GONE
        text.text = "$percent%"
        background.setImageResource(R.drawable.ic_discount_background)
    }
}

/** The quick-buy home: the same cards with add, plus and minus cart buttons. */
class HomeFragment2 : HomeFragment() {
    /**
     * Uses the Alt providers, so this screen's cart state is a different CartSharedViewModel
     * instance from the one in the base class.
     */
    private val shared: CartSharedViewModel by createViewModelLazy(
        CartSharedViewModel::class, ViewModelStoreProviderAlt(this), ExtrasProducerAlt(this), ViewModelFactoryProviderAlt(this)
    )

    /**
     * This override makes the base onViewCreated listen to the Alt instance's refreshed signal.
     */
    override fun getSharedViewModel() = shared

    override fun show(products: List<Value>) {
        list.adapter = ListBinderAdapter(products, R.layout.item_product_view, ProductViewBinder(this))
    }
}
