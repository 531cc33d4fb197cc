/*
 * Checks how wishlists are added to and removed from through the different repositories and view
 * models, each customer's list being kept apart on the server. Store.newCustomer registers a fresh
 * account per test, so every list starts empty whatever ran before. The view-model helpers report
 * a Boolean to a callback; the second test pins which of them treat an HTTP 409 conflict, a
 * repeated add or removal, as success and which do not. CartSharedViewModel is checked last,
 * through a LiveData that is awaited on the main looper.
 */
package repository

import app.talvonia.android.network.models.wishlist.AddWishList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource
import support.Store
import support.Store.await
import viewmodel.CartSharedViewModel
import viewmodel.HomeViewModel
import viewmodel.ProductDetailViewModel
import viewmodel.WishListViewModel
import viewmodel.removeWishListTask
import viewmodel.wishListCoroutine
import viewmodel.wishListCoroutine2
import viewmodel.wishListCoroutine3

@RunWith(RobolectricTestRunner::class)
class WishListTest {
    /**
     * Every call here uses the same endpoint; the repositories tell add from remove themselves.
     */
    private val url = "wp-json/ams/v1/wishlist"

    @Test
    fun wishlistsAreKeptPerCustomer() = runBlocking {
        val ann = Store.newCustomer()
        val bob = Store.newCustomer()
        val answers = mutableListOf<Boolean>()
        // The callback gets true for this first add; answers collects it for the check further
        // down.
        wishListCoroutine(WishListViewModel(HomeRepository(Store.api())), url, ann, AddWishList(12)) { answers += it }
        // The server returns the whole list after each add, as product id strings in the order
        // they were added.
        assertEquals(listOf("12", "11"), HomeRepository(Store.api()).addWishListCoroutine(url, ann, AddWishList(11)))
        // A second customer gets a list of their own that does not include the first customer's
        // products.
        assertEquals(listOf("14"), HomeRepository(Store.api()).addWishListCoroutine(url, bob, AddWishList(14)))

        val list = ProductListRepository(Store.api())
        // ProductListRepository takes the token before the url and returns the bare list, while
        // ProductDetailsRepository below takes the url first and wraps the list in
        // Resource.Success.
        assertEquals(listOf("11"), list.removeFromWishList(ann, url, AddWishList(12)))
        val details = ProductDetailsRepository(Store.api())
        assertEquals(emptyList<String>(), (details.removeFromWishList(url, ann, AddWishList(11)) as Resource.Success).data)
        assertEquals(listOf(true), answers)

        val shared = CartSharedViewModel()
        shared.postWishListMessage("Added to wishlist")
        // getWishListResult pairs a Boolean with the posted message; await runs the main looper
        // until the posted value arrives.
        assertEquals(true to "Added to wishlist", shared.getWishListResult().await())
    }

    @Test
    fun aConflictCountsAsSuccessOnlyWhereTheCodeSaysSo() = runBlocking {
        val token = Store.newCustomer()
        val home = HomeViewModel(HomeRepository(Store.api()))
        val detail = ProductDetailViewModel(ProductListRepository(Store.api()))
        val answers = mutableListOf<Boolean>()
        // The second add of the same product is a conflict: the LiveData holds a 409
        // ApiResultError, yet wishListCoroutine2 still reports true.
        wishListCoroutine2(home, url, AddWishList(12), token) { answers += it }
        wishListCoroutine2(home, url, AddWishList(12), token) { answers += it }
        assertEquals(409, (home.wishListResult.value as Resource.ApiResultError).code)
        // wishListCoroutine3 and wishListCoroutine report false for the same conflict, giving the
        // list true, true, false, false.
        wishListCoroutine3(detail, url, AddWishList(12), token) { answers += it }
        wishListCoroutine(WishListViewModel(HomeRepository(Store.api())), url, token, AddWishList(12)) { answers += it }
        assertEquals(listOf(true, true, false, false), answers)

        answers.clear()
        // Removing twice reports true both times; a product that was never added and an unknown
        // token report false.
        removeWishListTask(home, token, AddWishList(12), url) { answers += it }
        removeWishListTask(home, token, AddWishList(12), url) { answers += it }
        removeWishListTask(home, token, AddWishList(999), url) { answers += it }
        removeWishListTask(home, "Bearer nobody", AddWishList(12), url) { answers += it }
        assertEquals(listOf(true, true, false, false), answers)
        assertTrue(home.removeWishListResult.value is Resource.ApiResultError)
    }
}
