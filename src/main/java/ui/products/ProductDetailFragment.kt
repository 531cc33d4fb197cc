/*
 * The product page. After the view is created, one coroutine loads details, variations, reviews
 * and points in sequence, and each arrives through its own LiveData observer. show fills the
 * views, builds the option spinners, checks in-app purchase state and then loads related products.
 * The related list, wishlist and cart changes go through StoreActions and ApiData, and the shared
 * cart view model is told after each add.
 */
package ui.products

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.Toast
import androidx.compose.ui.graphics.Color
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import app.baselibrary.postlist.PostListListener
import app.baselibrary.postlist.ProductListItem
import app.baselibrary.postlist.RelatedProductsAdapter
import app.talvonia.android.R
import app.talvonia.android.network.ApiData
import app.talvonia.android.network.models.asyncDashboard.Value
import app.talvonia.android.network.models.defaultData.DefaultData
import app.talvonia.android.network.models.reviews.ReviewDataItem
import app.util.loadImageWithShimmer
import databinding.FragmentProductDetailBinding
import helpers.ProductHelper
import kotlinx.coroutines.launch
import network.ApiClient
import network.StoreApi
import repository.ProductDetailsRepository
import resource.Resource
import ui.common.ListBinderAdapter
import viewmodel.CartSharedViewModel
import viewmodel.ProductDetailsViewModel
import viewmodel.pointsRewardsLoader
import viewmodel.productDetailsLoader
import viewmodel.productReviewsCoroutine
import viewmodel.productVariationsCoroutine

/**
 * A product's page: image, price, points, options, quantity and the add-to-cart bar, its related
 * products (which the user can open, wishlist and add to the cart) and its reviews.
 */
class ProductDetailFragment : Fragment(), PostListListener {
    /**
     * The JvmName keeps the generated getter apart from getViewModel. The view model reads the
     * repository for related products.
     */
    @get:JvmName("viewModelValue") private val viewModel: ProductDetailsViewModel by viewModels {
        viewModelFactory { initializer { ProductDetailsViewModel(ProductDetailsRepository(ApiClient.getApiService(requireContext()))) } }
    }
    /**
     * The Second providers decide which CartSharedViewModel instance this is. addToCart updates it
     * after changing the stored cart.
     */
    private val shared: CartSharedViewModel by createViewModelLazy(
        CartSharedViewModel::class, ViewModelStoreProviderSecond(this), ExtrasProducerSecond(this), ViewModelFactoryProviderSecond(this)
    )
    private val actions by lazy { StoreActions(requireContext(), lifecycleScope) }
    /**
     * The same list object is handed to the related adapter in onCreateView. loadRelated changes
     * it in place and then notifies the adapter.
     */
    private val related = ArrayList<ProductListItem>()
    private var viewBinding: FragmentProductDetailBinding? = null
    /**
     * Throws outside the view's lifetime, because viewBinding is null before onCreateView and
     * after onDestroyView.
     */
    @get:JvmName("bindingValue") val binding get() = viewBinding!!
    var hasVariations = false
    /**
     * The amount addToCart adds. It starts at 1.
     */
    var quantity = 1

    fun getBinding() = binding
    fun getViewModel() = viewModel
    fun requireApplication(): Application = requireActivity().application

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentProductDetailBinding.inflate(inflater, container)
        binding.relatedList.layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
        binding.relatedList.adapter = RelatedProductsAdapter(inflater.context, this, related) { _, _, _ -> }
        binding.reviewsList.layoutManager = LinearLayoutManager(inflater.context)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The product id is a required argument, and this line throws if it is missing.
        val id = requireArguments().getString("id")!!
        viewModel.productDetails.observe(viewLifecycleOwner) { (it as? Resource.Success)?.data?.let { product -> show(product as Value) } }
        viewModel.productVariations.observe(viewLifecycleOwner) { result ->
            viewModel.variations = ((result as? Resource.Success)?.data as? List<*>).orEmpty().filterIsInstance<Value>()
        }
        viewModel.productReviews.observe(viewLifecycleOwner) { result ->
            val reviews = ((result as? Resource.Success)?.data as? List<*>).orEmpty().filterIsInstance<ReviewDataItem>()
            val style = ReviewStyle(Color.Black, Color.Gray, Color.DarkGray, Color.White, Color.LightGray, defaultData())
            // A new adapter is set for every result, so an error or loading state shows an empty
            // review list.
            binding.reviewsList.adapter = ListBinderAdapter(reviews, R.layout.item_review, ReviewItemBinder(style))
        }
        viewModel.pointsAndRewards.observe(viewLifecycleOwner) { (it as? Resource.Success)?.data?.let { points -> binding.tvPoints.text = "Earn ${points.points} points" } }
        // Each loader is awaited before the next starts, so the requests go out one at a time in
        // this order.
        viewLifecycleOwner.lifecycleScope.launch {
            productDetailsLoader(viewModel, "${StoreApi.PRODUCTS}/$id")
            productVariationsCoroutine(viewModel, "${StoreApi.PRODUCTS}/$id/variations")
            productReviewsCoroutine(viewModel, StoreApi.REVIEWS, hashMapOf("product" to id))
            pointsRewardsLoader(viewModel, "${StoreApi.REWARDS}?product=$id")
        }
    }

    private fun defaultData() = ApiData().getDefaultData(requireContext()) ?: DefaultData(null, null, null, null, null)

    private fun show(product: Value) {
        // Stored on the view model because addToCart reads it back as the parent product. Adding
        // before this point throws.
        viewModel.product = product
        hasVariations = product.type == "variable"
        binding.tvTitle.text = product.name
        val settings = ApiData().getSettings(requireContext())
        // The second of the price pair is formatted with a "$" symbol and the store settings.
        binding.tvPrice.text = ProductHelper.formatPrice(ProductHelper.getPrices(product, defaultData()).second, settings, "$")
        product.images?.firstOrNull()?.let { loadImageWithShimmer(binding.ivProduct, it.src) }
        // Clearing first stops a repeated details result from stacking a second set of spinners.
        binding.attributes.removeAllViews()
        product.attributes.orEmpty().forEach { attribute ->
            val options = arrayListOf("${attribute.name}…") + attribute.options.orEmpty()
            binding.attributes.addView(Spinner(requireContext()).apply {
                adapter = DropdownAdapter(ArrayList(options), DropdownStyle(Color.Black, Color.White), requireContext())
                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // Position 0 is the placeholder and is ignored. In the example above,
                        // picking position 2 selects Blue.
                        if (position > 0) viewModel.select(attribute.name, options[position])
                    }
                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            })
        }
        // The first argument is true only for "iap" products. For every other type, the purchase
        // text is blank.
        isIapCheck(product.type == "iap", this, product.id.toString()) { paid ->
            binding.bottomView.tvPurchase.text = if (product.type != "iap") "" else if (paid) "Purchased" else "Not purchased"
            // The listener is reset every time the check answers, and it carries whether the
            // product is not an in-app item.
            binding.bottomView.btnAddToCart.setOnClickListener(AddToCartClickListener(product.type != "iap", this, product))
            BottomViewShower(this)()
        }
        loadRelated(product)
    }

    private fun loadRelated(product: Value) = viewLifecycleOwner.lifecycleScope.launch {
        // With no related ids, the coroutine returns early and the list keeps whatever it held.
        val ids = product.related_ids.orEmpty()
        if (ids.isEmpty()) return@launch
        // For ids 3 and 7, this requests the products endpoint with include=3,7.
        val products = viewModel.repository.getRelatedProducts("${StoreApi.PRODUCTS}?include=${ids.joinToString(",")}")
        related.clear()
        (products as? Resource.Success)?.data?.forEach {
            // Wishlist and cart state are read once, at load time, and are not refreshed
            // afterwards.
            related += ProductListItem.from(it, "$", actions.isWishlisted(it.id.toString()), actions.cartQuantity(it.id))
        }
        binding.relatedList.adapter?.notifyDataSetChanged()
    }

    /** Puts [quantity] of [product] (a product or one of its variations) in the cart. */
    fun addToCart(product: Value) {
        val parent = viewModel.product!!
        // An empty variation id marks the parent product itself. Any other id is stored as the
        // variation.
        val variationId = if (product.id != parent.id) product.id.toString() else ""
        // Sums what is already in the cart for this product and variation. With 2 in the cart and
        // quantity 3, the new total is 5.
        val inCart = ApiData().getCartItems(requireContext()).filter { it.id == parent.id && it.variationId == variationId }.sumOf { it.quantity }
        ApiData().setCartQuantity(requireContext(), parent.id, variationId, inCart + quantity)
        // Pushes the new cart state to the shared view model after the stored cart has changed.
        shared.setCartQuantity(requireContext())
        FragmentToastShower(this)("Added to cart")
    }

    fun openFragment(fragment: Fragment) {
        // Replaces this fragment's container and adds the change to the back stack, so Back
        // returns here.
        parentFragmentManager.beginTransaction().replace(id, fragment).addToBackStack(null).commit()
    }

    override fun verifyOrderable(sku: String, callBack: (Boolean) -> Unit) =
        callBack(related.any { it.sku == sku && it.inStock })
    override fun addToWishlist(sku: String, callBack: (Boolean) -> Unit) { actions.addToWishlist(sku, callBack) }
    override fun removeFromWishlist(sku: String, callBack: (Boolean) -> Unit) { actions.removeFromWishlist(sku, callBack) }
    override fun onItemSelected(product: ProductListItem) = open(this, product.id!!)
    override fun onLoadMore() {}
    override fun clearItems() {}
    override fun setLoading(state: Boolean) {}
    override fun showEmptyState() = Toast.makeText(requireContext(), "No related products", Toast.LENGTH_SHORT).show()
    /**
     * item.id must not be null, or this throws.
     */
    override fun setItemQuantity(item: ProductListItem, quantity: Int) = actions.setCartQuantity(item.id!!, quantity)

    /**
     * The binding is dropped before super, so the destroyed views are not kept alive.
     */
    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    companion object {
        /** Shows the product [id] in place of [from]. */
        fun open(from: Fragment, id: String) {
            // Uses from's own container id, so from must itself sit in a container.
            from.parentFragmentManager.beginTransaction()
                .replace(from.id, ProductDetailFragment().apply { arguments = bundleOf("id" to id) })
                .addToBackStack(null)
                .commit()
        }
    }
}
