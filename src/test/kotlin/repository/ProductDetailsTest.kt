/*
 * Runs the product-detail, in-app purchase, rating and rewards flows against the test server and
 * checks what each view model stores. The top-level loader functions each call one repository
 * method and publish a Resource in a LiveData field, which the tests read right after the calls
 * return, since the calls run inside runBlocking. Server refusals arrive either as
 * Resource.ApiResultError carrying the HTTP code and a parsed error body, or, when a repository
 * method is called directly, as a thrown retrofit2.HttpException. Some calls need a signed-in
 * token from Store.token, which is why it is taken first.
 */
package repository

import app.talvonia.android.network.models.asyncDashboard.Value
import app.talvonia.android.network.models.iap.IAPModel
import app.talvonia.android.network.models.rewards.EffectiveRewardsDiscountModel
import app.talvonia.android.network.models.wishlist.AddWishList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource
import support.Store
import support.Store.loadAll
import viewmodel.CartViewModel
import viewmodel.HomeViewModel
import viewmodel.ProductDetailViewModel
import viewmodel.ProductDetailsViewModel
import viewmodel.ReviewsViewModel
import viewmodel.RewardsViewModel
import viewmodel.cartPointsLoader
import viewmodel.createOrderTask
import viewmodel.effectiveDiscountCoroutine
import viewmodel.pointsAndRewardsCoroutine
import viewmodel.pointsRewardsLoader
import viewmodel.productDetailsLoader
import viewmodel.productReviewsCoroutine
import viewmodel.productVariationsCoroutine
import viewmodel.ratingDataLoader
import viewmodel.submitReviewCoroutine
import viewmodel.verifyIapPurchaseCoroutine
import viewmodel.verifyIapPurchaseTask

@RunWith(RobolectricTestRunner::class)
class ProductDetailsTest {

    /**
     * Casts to Resource.Success and fails the test with ClassCastException if the view model holds
     * an error or nothing.
     */
    private fun <T> Resource<T>?.data() = (this as Resource.Success<T>).data

    @Test
    fun detailsVariationsReviewsPointsAndOrder() = runBlocking {
        // Taken before the loaders run because the order call and the profile call are made on
        // behalf of a signed-in customer.
        val token = Store.token()
        val details = ProductDetailsViewModel(ProductDetailsRepository(Store.api()))
        productDetailsLoader(details, "wp-json/wc/v3/products/11")
        productVariationsCoroutine(details, "wp-json/wc/v3/products/11/variations")
        productReviewsCoroutine(details, "wp-json/wc/v3/products/reviews", hashMapOf("product" to 11))
        pointsRewardsLoader(details, "wp-json/ams/v1/rewards?product=11")
        // The order carries one line item for a variation of product 11; its total is checked
        // below as the string the server returns.
        createOrderTask(details, "wp-json/wc/v3/orders", hashMapOf("line_items" to listOf(mapOf("product_id" to 11, "variation_id" to 112, "quantity" to 1))), token)

        assertEquals("Linen Shirt", (details.productDetails.value.data() as Value).name)
        // Variations and the product itself come back as loosely typed Value objects, so each item
        // is cast before its id is read.
        assertEquals(listOf(111, 112), (details.productVariations.value.data() as List<*>).map { (it as Value).id })
        assertEquals(2, (details.productReviews.value.data() as List<*>).size)
        assertEquals(30, details.pointsAndRewards.value.data().points)
        assertEquals("30.00", details.orderResult.value.data().total)

        // The view model exposes its repository, so the methods that have no loader are called on
        // it directly.
        val repository = details.repository
        assertEquals(listOf("Canvas Tote", "Designer Sunglasses"),
            repository.getRelatedProducts("wp-json/wc/v3/products?include=12,14").data().map { it.name })
        assertEquals("jane@example.com", repository.getUserProfile("wp-json/ams/v1/user-profile", token).data().email)
        // removeFromWishList returns a Resource here; the server's 409 for this removal arrives as
        // an ApiResultError that keeps the HTTP code.
        assertEquals(409, (repository.removeFromWishList("wp-json/ams/v1/wishlist", token, AddWishList(13)) as Resource.ApiResultError).code)
    }

    @Test
    fun theStoreRefusesEveryPurchaseToken() = runBlocking {
        // The purchase token is unknown to the server, so every verification path must end in the
        // same refusal.
        val purchase = IAPModel("app.talvonia.android", "token-from-nowhere", "sku_pro")
        val detail = ProductDetailViewModel(ProductListRepository(Store.api()))
        verifyIapPurchaseCoroutine(detail, "wp-json/ams/v1/iap/verify", purchase)
        val home = HomeViewModel(HomeRepository(Store.api()))
        verifyIapPurchaseTask(home, "wp-json/ams/v1/iap/verify", purchase)

        // HomeViewModel publishes the verification result in its signOutResult field, so that is
        // where the refusal is read.
        for (refusal in listOf(detail.iapResult.value, home.signOutResult.value)) {
            // Both view model paths parse the error body and keep the server's error code string.
            assertEquals("iap_invalid_purchase", (refusal as Resource.ApiResultError).errorBody?.code)
        }
        // Called without a view model the repository method throws instead of returning a
        // Resource, which shows the loader functions are what turn a failed call into
        // ApiResultError.
        val direct = runCatching { detail.repository.verifyIapPurchaseCoroutine("wp-json/ams/v1/iap/verify", purchase) }
        assertEquals(400, (direct.exceptionOrNull() as retrofit2.HttpException).code())
    }

    @Test
    fun aSubmittedReviewShowsInTheList() = runBlocking {
        val reviews = ReviewsViewModel(ReviewsRepository(Store.api()))
        // reviewsUrl and requestParams must be set before ratingState is collected, since the
        // paged list is loaded from them.
        reviews.reviewsUrl = "wp-json/wc/v3/products/reviews"
        reviews.requestParams = hashMapOf("product" to 12)
        submitReviewCoroutine(reviews, "wp-json/wc/v3/products/reviews",
            hashMapOf("product_id" to 12, "review" to "Holds a lot", "reviewer" to "Eve", "rating" to 5))
        ratingDataLoader(reviews, "wp-json/ams/v1/reviews/rating", hashMapOf("product" to 12))

        assertEquals("approved", reviews.submitReviewResult.value.data().status)
        // loadAll pages through every entry; the one just submitted comes first, ahead of the
        // entry already on the server.
        assertEquals(listOf("Eve", "Cid"), reviews.ratingState.loadAll().map { it.reviewer })
        // The rating summary is read after the submission, so its average and count already
        // include the new entry.
        assertEquals("4.50" to 2, reviews.ratingResult.value.data().let { it.average to it.count })

        // No reviewer and a rating of 9: the server refuses this submission with 400, and it is
        // kept as ApiResultError in the same LiveData that held the success.
        submitReviewCoroutine(reviews, "wp-json/wc/v3/products/reviews", hashMapOf("product_id" to 12, "review" to "x", "rating" to 9))
        assertEquals(400, (reviews.submitReviewResult.value as Resource.ApiResultError).code)
    }

    @Test
    fun rewardsPointsAndTheirDiscount() = runBlocking {
        val rewards = RewardsViewModel(RewardsRepository(Store.api()))
        pointsAndRewardsCoroutine(rewards, "wp-json/ams/v1/rewards?user_id=71")
        // points_value is the money value of the points as a string; the repository call below
        // must return the same points as the view model.
        assertEquals(120 to "12.00", rewards.pointsAndRewards.value.data().let { it.points to it.points_value })
        assertEquals(120, rewards.repository.getRewardsAndPoints("wp-json/ams/v1/rewards?user_id=71").data().points)

        // The discount depends on the cart total: with a total of 100.00 it equals the full points
        // value of 12.00, while with 10.00 it drops to 5.00.
        effectiveDiscountCoroutine(rewards, "wp-json/ams/v1/rewards/discount", EffectiveRewardsDiscountModel(120, "100.00"))
        assertEquals("12.00", (rewards.effectiveDiscount.value.data() as Map<*, *>)["discount"])
        effectiveDiscountCoroutine(rewards, "wp-json/ams/v1/rewards/discount", EffectiveRewardsDiscountModel(120, "10.00"))
        assertEquals("5.00", (rewards.effectiveDiscount.value.data() as Map<*, *>)["discount"])

        // CartRepository is built with null for its two other dependencies, which is enough for
        // the points call.
        val cart = CartViewModel(CartRepository(Store.api(), null, null))
        cartPointsLoader(cart, "wp-json/ams/v1/rewards?product=11,12")
        // Points for products 11 and 12 together come to 45, against 30 for product 11 alone.
        assertEquals(45, cart.rewards.value.data().points)
        // Without a user or product in the query the server refuses the call, and the view model
        // keeps that as ApiResultError.
        pointsAndRewardsCoroutine(rewards, "wp-json/ams/v1/rewards")
        assertTrue(rewards.pointsAndRewards.value is Resource.ApiResultError)
    }
}
