/*
 * Builds the checkout screen in code, driven by several view models: at start it refreshes the
 * cart count, checks the cart against the store, loads shipping methods and adds a form row per
 * checkout field. Coupons, the chosen shipping method and field input are held here and in the
 * shared cart view model until placeOrder gathers them, with the stored cart lines, into one order
 * map; a successful order clears the stored cart and the shared state.
 */
package ui.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talvonia.android.R
import app.talvonia.android.network.ApiData
import app.talvonia.android.network.models.cart.CouponModelElement
import app.talvonia.android.network.models.cart.VerifyCartItems
import app.talvonia.android.network.models.checkoutFields.CustomCheckoutField
import app.talvonia.android.network.models.shipping.ShippingMethodModel
import app.talvonia.android.network.models.shipping.ShippingMethodResponse
import kotlinx.coroutines.launch
import network.ApiClient
import network.StoreApi
import repository.ApplyCouponRepository
import repository.CartRepository
import repository.FieldEditorRepository
import repository.HomeRepository
import repository.ShippingRepository
import repository.checkCouponCoroutine
import repository.getCheckoutFields
import resource.Resource
import ui.common.ListBinderAdapter
import viewmodel.CartSharedViewModel
import viewmodel.CartViewModel
import viewmodel.HomeViewModel
import viewmodel.ShippingViewModel
import viewmodel.createOrderCoroutine
import viewmodel.verifyCartItemsCoroutine

/**
 * The cart and checkout: the cart's items checked against the store's stock, the store's checkout
 * fields, a coupon, the shipping method, and placing the order, which empties the cart.
 */
class CheckoutFragment : Fragment() {
    /**
     * A getter, so each use asks ApiClient for the service with the current context, which needs
     * the fragment attached.
     */
    private val api get() = ApiClient.getApiService(requireContext())
    /**
     * Scoped to the activity, so the cart count and coupons are shared with other screens of the
     * same activity.
     */
    private val shared: CartSharedViewModel by activityViewModels()
    private val cart: CartViewModel by viewModels { viewModelFactory { initializer { CartViewModel(CartRepository(api, null, null)) } } }
    private val shipping: ShippingViewModel by viewModels { viewModelFactory { initializer { ShippingViewModel(ShippingRepository(api)) } } }
    private val orders: HomeViewModel by viewModels { viewModelFactory { initializer { HomeViewModel(HomeRepository(api)) } } }
    /**
     * Fields are kept in the order they were added; placeOrder sends each one's name and user
     * input as order metadata.
     */
    private val fields = ArrayList<CustomCheckoutField>()
    /**
     * Null until a shipping method is picked; an order placed then has no shipping lines.
     */
    private var method: ShippingMethodResponse? = null
    lateinit var form: LinearLayout
    lateinit var status: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        status = TextView(context)
        form = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val coupon = EditText(context).apply { hint = "Coupon" }
        return ScrollView(context).apply {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(status)
                addView(form)
                addView(coupon)
                addView(Button(context).apply { text = "Apply coupon"; setOnClickListener { applyCoupon(coupon.text.toString()) } })
                addView(ComposeView(context).apply { setContent { ShippingChoice() } })
                addView(Button(context).apply { text = "Place order"; setOnClickListener { placeOrder() } })
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        shared.getCartQuantity().observe(viewLifecycleOwner) { status.text = "$it items in the cart" }
        // Only a successful check with at least one message replaces the status text; an error
        // result leaves it as it is.
        cart.verifyCartResult.observe(viewLifecycleOwner) { result ->
            (result as? Resource.Success)?.data?.messages?.takeIf { it.isNotEmpty() }?.let { status.text = it.joinToString("\n") }
        }
        // A Failure changes nothing; an error answer shows its message, or blank text when the
        // body had none.
        orders.orderResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    // Empties both the stored cart and the shared cart state, so neither keeps the
                    // ordered items.
                    ApiData().saveCartItems(requireContext(), emptyList())
                    shared.clearCart()
                    status.text = "Order #${result.data.id} placed: ${result.data.total}"
                }
                is Resource.ApiResultError -> status.text = result.errorBody?.message.orEmpty()
                else -> {}
            }
        }
        shared.setCartQuantity(requireContext())
        // The three steps run one after another in one coroutine tied to the view, so fields
        // appear only after the cart check and the shipping load return.
        viewLifecycleOwner.lifecycleScope.launch {
            verifyCartItemsCoroutine(cart, VerifyCartItems(ApiData().getCartItems(requireContext())), StoreApi.CART_VERIFY)
            // Asks for shipping methods with the fixed first argument "US" and the other two
            // arguments null.
            shipping.updateShippingMethod(StoreApi.SHIPPING_METHODS, ShippingMethodModel("US", null, null))
            // Any error while loading checkout fields is swallowed and leaves the form empty; each
            // returned field gets a row.
            runCatching { FieldEditorRepository(api).getCheckoutFields(StoreApi.CHECKOUT_FIELDS) }.getOrNull()?.forEach(::addField)
        }
    }

    /**
     * Remembers the field for the order, then adds its label and an input chosen by type: a
     * checkbox list, a dropdown, or a text box whose typed text goes to CheckoutFieldInputSetter
     * after each change.
     */
    private fun addField(field: CustomCheckoutField) {
        fields += field
        val context = requireContext()
        form.addView(TextView(context).apply { text = field.label })
        // A null option list becomes empty, giving a list or dropdown with no rows.
        val options = ArrayList(field.options.orEmpty())
        form.addView(when (field.type) {
            "checkbox" -> RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = ListBinderAdapter(options, R.layout.item_option, MultipleOptionCheckBinder(options))
            }
            "select" -> Spinner(context).apply {
                adapter = DropdownAdapter(ArrayList(options.map { it.name.orEmpty() }), DropdownStyle(Color.Black, Color.White), context)
            }
            else -> EditText(context).apply { doAfterTextChanged { CheckoutFieldInputSetter(field)(it.toString()) } }
        })
    }

    @Composable
    private fun ShippingChoice() {
        var open by remember { mutableStateOf(false) }
        var chosen by remember { mutableStateOf("Shipping method") }
        // Reads the current value on each composition; until methods load, or after an error, the
        // menu is empty.
        val methods = (shipping.shippingMethods.value as? Resource.Success)?.data.orEmpty()
        TextButton(onClick = { open = true }) { Text(chosen) }
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            // Picking a method stores it for placeOrder, shows its title and cost on the button,
            // such as "Standard (5.00)", and closes the menu.
            methods.forEach { option ->
                DropdownMenuItem(onClick = { method = option; chosen = "${option.title} (${option.cost})"; open = false }) {
                    DropdownMenuItemContent(option.title, DropdownScreen(Color.Black))(this)
                }
            }
        }
    }

    /**
     * Runs in the view's lifecycle scope, so a check still running is cancelled when the view is
     * destroyed.
     */
    private fun applyCoupon(code: String) = viewLifecycleOwner.lifecycleScope.launch {
        // The code goes as a query parameter on the coupons address; a thrown error counts as not
        // found.
        val found = runCatching { ApplyCouponRepository(api).checkCouponCoroutine("${StoreApi.COUPONS}?code=$code") }.getOrNull()
        // Null and an empty list both reject the coupon; on a match only the first result's code
        // is used.
        if (found.isNullOrEmpty()) status.text = "The coupon $code cannot be used"
        else {
            // Appends to the shared list and republishes that list so observers of appliedCoupons
            // are told; applying the same code twice adds it twice.
            shared.couponElements += CouponModelElement(found.first().code)
            shared.appliedCoupons.value = shared.couponElements
            status.text = "Coupon ${found.first().code} applied"
        }
    }

    private fun placeOrder() = viewLifecycleOwner.lifecycleScope.launch {
        val token = StoreActions(requireContext(), lifecycleScope).authToken()
        val lines = ApiData().getCartItems(requireContext()).map {
            // A variation id that is not a whole number becomes 0, so "42" sends 42 and "none"
            // sends 0.
            mapOf("product_id" to it.id, "variation_id" to (it.variationId.toIntOrNull() ?: 0), "quantity" to it.quantity)
        }
        // The payment method is fixed; with no method picked shipping_lines is empty, and each
        // field's name and input go to meta_data.
        val order = hashMapOf<String, Any>(
            "payment_method" to "cod",
            "line_items" to lines,
            "coupon_lines" to shared.couponElements.map { mapOf("code" to it.code) },
            "shipping_lines" to listOfNotNull(method).map { mapOf("method_id" to it.id, "total" to it.cost) },
            "meta_data" to fields.map { mapOf("key" to it.name, "value" to it.userInput) }
        )
        // The result arrives through orders.orderResult, which onViewCreated observes.
        createOrderCoroutine(orders, StoreApi.ORDERS, token, order)
    }
}
