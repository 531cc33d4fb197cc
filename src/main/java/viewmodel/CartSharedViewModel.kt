/*
 * Keeps cart, coupon, wish-list and refresh state as LiveData for screens to observe and set. Most
 * fields are public MutableLiveData that callers write directly, and the private ones are reached
 * through getters that return the mutable holder itself. refresh, clearCart and
 * postWishListMessage only set a value, while setCartQuantity sums cart item quantities off the
 * main thread and posts the total back on it.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.talvonia.android.network.ApiData
import app.talvonia.android.network.models.cart.CartProductItem
import app.talvonia.android.network.models.cart.CouponModelElement
import app.talvonia.android.network.models.shipping.Coupons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CartSharedViewModel : ViewModel() {
    val couponElements = ArrayList<CouponModelElement>()
    val discountAmount = MutableLiveData<Float>()

    init {
        // Created and never stored.
        MutableLiveData<Any>()
    }

    val couponList = MutableLiveData<List<Coupons>>()
    val appliedCoupons = MutableLiveData<ArrayList<CouponModelElement>>()
    val cartItems = MutableLiveData<ArrayList<CartProductItem>>()
    val cartLoading = MutableLiveData<Boolean>()
    val cartCleared = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val totalPrice = MutableLiveData<Float>()
    private val wishListResult = MutableLiveData<Pair<Boolean, String>>()
    private val couponApplied = MutableLiveData<Boolean>()
    private val pointsAvailable = MutableLiveData<Boolean>()
    private val cartQuantity = MutableLiveData<Int>()
    private val cartCount = MutableLiveData<Int>()

    /**
     * Returns the mutable holder, so callers can set the value as well as observe it.
     */
    fun getCartQuantity(): MutableLiveData<Int> {
        return cartQuantity
    }

    fun getCartCount(): MutableLiveData<Int> {
        return cartCount
    }
    fun getWishListResult(): MutableLiveData<Pair<Boolean, String>> {
        return wishListResult
    }
    fun getPointsAvailable(): MutableLiveData<Boolean> {
        return pointsAvailable
    }
    fun getCouponApplied(): MutableLiveData<Boolean> {
        return couponApplied
    }
    /** The screen that asked to be shown again, for its host to reload it. */
    val refreshed = MutableLiveData<String>()

    fun refresh(screen: String) {
        refreshed.value = screen
    }

    fun clearCart() {
        cartCleared.value = true
    }
    /**
     * The first element is always true; only the message varies.
     */
    fun postWishListMessage(message: String) {
        wishListResult.value = Pair(true, message)
    }
    fun setCartQuantity(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // Creates the ApiData instance on first use so the call below has one.
            if (ApiData.instance == null) ApiData.instance = ApiData()
            var productQty = 0
            // Each item's quantity is converted to Int and added, so items with 2 and 3 give 5,
            // and an empty cart gives 0.
            ApiData.instance!!.getCartItems(context).forEach { productQty += it.quantity.toInt() }
            // LiveData's value may only be set on the main thread, hence the switch back from IO.
            withContext(Dispatchers.Main) { cartQuantity.value = productQty }
        }
    }
}
