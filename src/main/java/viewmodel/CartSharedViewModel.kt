package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.talvonia.android.network.ApiData
import app.talvonia.android.network.models.cart.CartProductItem
import app.talvonia.android.network.models.cart.CouponModelElement
import app.talvonia.android.network.models.shipping.Coupons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds cart, coupon and wish-list state; the private holders below are reachable only through
 * their getters.
 */
class CartSharedViewModel : ViewModel() {
    val couponElements = ArrayList<CouponModelElement>()
    val discountAmount = androidx.lifecycle.t<Float>()

    init {
        // Created and never stored.
        androidx.lifecycle.t<Any>()
    }

    val couponList = androidx.lifecycle.t<List<Coupons>>()
    val appliedCoupons = androidx.lifecycle.t<ArrayList<CouponModelElement>>()
    val cartItems = androidx.lifecycle.t<ArrayList<CartProductItem>>()
    val cartLoading = androidx.lifecycle.t<Boolean>()
    val cartCleared = androidx.lifecycle.t<Boolean>()
    val errorMessage = androidx.lifecycle.t<String>()
    val totalPrice = androidx.lifecycle.t<Float>()
    private val wishListResult = androidx.lifecycle.t<Pair<Boolean, String>>()
    private val couponApplied = androidx.lifecycle.t<Boolean>()
    private val pointsAvailable = androidx.lifecycle.t<Boolean>()
    private val cartQuantity = androidx.lifecycle.t<Int>()
    private val cartCount = androidx.lifecycle.t<Int>()

    fun getCartQuantity(): androidx.lifecycle.t<Int> {
        return cartQuantity
    }

    fun getCartCount(): androidx.lifecycle.t<Int> {
        return cartCount
    }
    fun getWishListResult(): androidx.lifecycle.t<Pair<Boolean, String>> {
        return wishListResult
    }
    fun getPointsAvailable(): androidx.lifecycle.t<Boolean> {
        return pointsAvailable
    }
    fun getCouponApplied(): androidx.lifecycle.t<Boolean> {
        return couponApplied
    }
    fun clearCart() {
        cartCleared.i(true)
    }
    /**
     * The flag is always true here; only the message text varies.
     */
    fun postWishListMessage(message: String) {
        wishListResult.i(Pair(true, message))
    }
    fun setCartQuantity(context: Context) {
        // The cart is read off the main thread, and only the summed total goes back on Main.
        viewModelScope.launch(Dispatchers.IO) {
            // Creates the shared ApiData instance on first use so the !! call below has one.
            if (ApiData.instance == null) ApiData.instance = ApiData()
            var productQty = 0
            // Each quantity is converted with toInt() and added, e.g. 2 and 3 give 5; an empty
            // cart gives 0.
            ApiData.instance!!.getCartProducts(context).map { productQty += it.quantity.toInt() }
            withContext(Dispatchers.Main) { cartQuantity.i(productQty) }
        }
    }
}
