package ui.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.baselibrary.postlist.PostListListener
import app.baselibrary.postlist.ProductListItem
import app.baselibrary.postlist.RelatedProductsAdapter
import kotlinx.coroutines.launch
import network.ApiClient
import network.StoreApi
import repository.ProductDetailsRepository
import resource.Resource

/** A product's page: its related products, which the user can open, wishlist and add to the cart. */
class ProductDetailFragment : Fragment(), PostListListener {
    private val actions by lazy { StoreActions(requireContext(), lifecycleScope) }
    private val related = ArrayList<ProductListItem>()
    lateinit var relatedList: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = RelatedProductsAdapter(context, this@ProductDetailFragment, related) { _, _, _ -> }
            relatedList = this
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val repository = ProductDetailsRepository(ApiClient.getApiService(requireContext()))
        viewLifecycleOwner.lifecycleScope.launch {
            val product = repository.safeApiCall { repository.api.getProductDetails("${StoreApi.PRODUCTS}/${requireArguments().getString("id")}", repository.headers()) }
            val ids = (product as? Resource.Success)?.data?.related_ids.orEmpty()
            if (ids.isEmpty()) return@launch
            val products = repository.getRelatedProducts("${StoreApi.PRODUCTS}?include=${ids.joinToString(",")}")
            (products as? Resource.Success)?.data?.forEach {
                related += ProductListItem.from(it, "$", actions.isWishlisted(it.id.toString()), actions.cartQuantity(it.id))
            }
            relatedList.adapter?.notifyDataSetChanged()
        }
    }

    override fun verifyOrderable(sku: String, callBack: (Boolean) -> Unit) =
        callBack(related.any { it.sku == sku && it.inStock })
    override fun verifyAddToCart(sku: String, callBack: (Boolean) -> Unit) { actions.addToWishlist(sku, callBack) }
    override fun verifyRemoveFromCart(sku: String, callBack: (Boolean) -> Unit) { actions.removeFromWishlist(sku, callBack) }
    override fun onItemSelected(product: ProductListItem) = open(this, product.id!!)
    override fun onLoadMore() {}
    override fun clearItems() {}
    override fun setLoading(state: Boolean) {}
    override fun showEmptyState() {}
    override fun setItemQuantity(item: ProductListItem, quantity: Int) = actions.setCartQuantity(item.id!!, quantity)

    companion object {
        /** Shows the product [id] in place of [from]. */
        fun open(from: Fragment, id: String) {
            from.parentFragmentManager.beginTransaction()
                .replace(from.id, ProductDetailFragment().apply { arguments = bundleOf("id" to id) })
                .addToBackStack(null)
                .commit()
        }
    }
}
