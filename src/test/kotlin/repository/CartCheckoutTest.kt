/*
 * Walks the shop flow against the Store backend: stored cart items and stock checks, checkout
 * fields, shipping and billing, coupons, payment methods, order placement and the server's
 * refusals. Order bodies are plain maps, with line items built by the line helper. View model
 * helpers post Resource values to LiveData that is read right after each call. Repository calls
 * either return data or throw HttpException.
 */
package repository

import app.talvonia.android.network.ApiData
import app.talvonia.android.network.models.cart.CartProductItem
import app.talvonia.android.network.models.cart.VerifyCartItems
import app.talvonia.android.network.models.order.GetOrderDetails
import app.talvonia.android.network.models.shipping.ShippingMethodModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource
import retrofit2.HttpException
import support.Store
import support.Store.await
import viewmodel.BillingViewModel
import viewmodel.CartSharedViewModel
import viewmodel.CartViewModel
import viewmodel.HomeViewModel
import viewmodel.ProductListViewModel
import viewmodel.ShippingViewModel
import viewmodel.billingDetailsCoroutine
import viewmodel.countryDataLoader
import viewmodel.createOrderCoroutine
import viewmodel.createOrderCoroutine2
import viewmodel.verifyCartItemsCoroutine

@RunWith(RobolectricTestRunner::class)
class CartCheckoutTest {
    private val orders = "wp-json/wc/v3/orders"

    /**
     * Casts to Success and unwraps it, so a posted error fails the test with a ClassCastException.
     */
    private fun <T> Resource<T>?.data() = (this as Resource.Success<T>).data

    /**
     * One line item as a map with the keys the order body uses; variationId defaults to 0.
     */
    private fun line(productId: Int, quantity: Int, variationId: Int = 0) =
        mapOf("product_id" to productId, "variation_id" to variationId, "quantity" to quantity)

    @Test
    fun cartCountsItsStoredItemsAndChecksStock() = runBlocking {
        // Two stored items with quantities 2 and 3, so the shared cart quantity must be 5.
        ApiData().saveCartItems(Store.app, listOf(CartProductItem(11, "112", 2), CartProductItem(12, "", 3)))
        val shared = CartSharedViewModel()
        shared.setCartQuantity(Store.app)
        assertEquals(5, shared.getCartQuantity().await())
        shared.clearCart()
        assertEquals(true, shared.cartCleared.value)

        val cart = CartViewModel(CartRepository(Store.api(), null, null))
        // The stored items are sent back for verification and must all pass.
        verifyCartItemsCoroutine(cart, VerifyCartItems(ApiData().getCartItems(Store.app)), "wp-json/ams/v1/cart/verify")
        assertEquals(true, cart.verifyCartResult.value.data()!!.valid)
        val tooMany = VerifyCartItems(listOf(CartProductItem(13, "", 1), CartProductItem(12, "", 50)))
        // One item out of stock and one quantity of 50 above stock give one message each, in
        // request order. The count left in the second message is matched by pattern, not fixed.
        verifyCartItemsCoroutine(cart, tooMany, "wp-json/ams/v1/cart/verify")
        val messages = cart.verifyCartResult.value.data()!!.messages
        assertEquals("Wool Scarf is out of stock.", messages[0])
        assertTrue(messages[1].matches(Regex("Only \\d of Canvas Tote left in stock.")))
        countryDataLoader(cart, "wp-json/wc/v3/data/countries/DE")
        assertEquals("Germany", cart.countries.value.data()!!.name)
    }

    @Test
    fun checkoutFromFieldsToAPlacedOrder() = runBlocking {
        val token = Store.newCustomer()
        val api = Store.api()
        assertEquals("billing_phone", FieldEditorRepository(api).getCheckoutFields("wp-json/ams/v1/checkout-fields").first().name)
        val shipping = ShippingViewModel(ShippingRepository(api))
        shipping.updateShippingMethod("wp-json/ams/v1/shipping-methods", ShippingMethodModel("US", "CA", "90001"))
        assertEquals(listOf("Flat rate", "Free shipping"), shipping.shippingMethods.await().data().map { it.title })
        // Called on the repository held by the view model; the saved shipping address comes back
        // with the new city.
        val moved = shipping.repository.updateShippingDetails("wp-json/ams/v1/shipping", token, hashMapOf("city" to "Berlin"))
        assertEquals("Berlin", moved.data().shipping!!["city"])
        val billing = BillingViewModel(BillingRepository(api))
        billingDetailsCoroutine(billing, "wp-json/ams/v1/billing", token, hashMapOf("phone" to "555"))
        assertEquals("555", billing.billingDetails.value.data().billing!!["phone"])
        assertEquals("10", ApplyCouponRepository(api).checkCouponCoroutine("wp-json/wc/v3/coupons?code=save10").single().amount)
        val payments = PaymentsRepository(api)
        assertEquals(2, (payments.getPaymentMethodsCoroutine("wp-json/ams/v1/payment-methods") as List<*>).size)

        // Placing the order with payment method cod must give status processing and total 45.50.
        // The read-back below shows line totals of 30.00 and 15.00, with the SAVE10 coupon and a
        // 5.00 flat rate making up the rest.
        val placed = payments.createOrder(orders, token, hashMapOf("payment_method" to "cod", "line_items" to listOf(line(11, 1, 111), line(12, 1)),
            "coupon_lines" to listOf(mapOf("code" to "SAVE10")), "shipping_lines" to listOf(mapOf("method_id" to "flat_rate", "total" to "5.00"))))
        assertEquals("processing" to "45.50", placed.status to placed.total)
        // Reads the order back by the returned id and checks each line's variation and total, and
        // that the total matches placement.
        val readBack = payments.getOrderDetails("wp-json/ams/v1/order-details", GetOrderDetails(placed.id))
        assertEquals(listOf(111 to "30.00", 0 to "15.00"), readBack.line_items!!.map { it.variation_id to it.total })
        assertEquals("45.50", readBack.total)

        val home = HomeViewModel(HomeRepository(api))
        // A bacs order of one line at 30.00 is expected to stay pending, unlike the processing
        // order above.
        createOrderCoroutine(home, orders, token, hashMapOf("payment_method" to "bacs", "line_items" to listOf(line(11, 1, 112))))
        assertEquals("pending" to "30.00", home.orderResult.value.data().let { it.status to it.total })
        val list = ProductListViewModel(ProductListRepository(api))
        // createOrderCoroutine2 takes the token last, unlike createOrderCoroutine. Two of product
        // 14 must total 240.00.
        createOrderCoroutine2(list, orders, hashMapOf("line_items" to listOf(line(14, 2))), token)
        assertEquals("240.00", list.createOrderResult.value.data().total)
    }

    @Test
    fun couponAndStockRulesRefuseAnOrder() = runBlocking {
        val coupons = ApplyCouponRepository(Store.api())
        // Each coupon query is refused with its own status: 400 for OLDDEAL, 404 for an unknown
        // code, and 400 for FIVEOFF with a cart total of 10.
        for ((query, status) in listOf("code=OLDDEAL" to 400, "code=NOPE" to 404, "code=FIVEOFF&cart_total=10" to 400)) {
            val refused = runCatching { coupons.checkCouponCoroutine("wp-json/wc/v3/coupons?$query") }
            assertEquals(status, (refused.exceptionOrNull() as HttpException).code())
        }
        val home = HomeViewModel(HomeRepository(Store.api()))
        // Order refusals arrive as an ApiResultError carrying the server's error code in its body,
        // not as a thrown exception. These orders are sent with an empty token.
        createOrderCoroutine(home, orders, "", hashMapOf("line_items" to listOf(line(12, 1)), "coupon_lines" to listOf(mapOf("code" to "FIVEOFF"))))
        assertEquals("woocommerce_rest_coupon_minimum", (home.orderResult.value as Resource.ApiResultError).errorBody?.code)
        createOrderCoroutine(home, orders, "", hashMapOf("line_items" to listOf(line(13, 1))))
        assertEquals("woocommerce_rest_out_of_stock", (home.orderResult.value as Resource.ApiResultError).errorBody?.code)
        // Adding two of variation 112 to the same line lifts the order past FIVEOFF's minimum, so
        // the coupon is accepted and the total is 70.00.
        createOrderCoroutine(home, orders, "", hashMapOf("line_items" to listOf(line(12, 1), line(11, 2, 112)), "coupon_lines" to listOf(mapOf("code" to "FIVEOFF"))))
        assertEquals("70.00", home.orderResult.value.data().total)
    }
}
