/*
 * Keeps a product card's wishlist and cart state in step with the store. Wishlist reads and cart
 * quantities come straight from ApiData. Wishlist adds and removes run in the given scope: they
 * call the store with the signed-in token, then rewrite the stored wishlist only when the call
 * counts as done. Both properties are getters, so each use reads ApiData.instance again and builds
 * the client again; nothing is cached in this class.
 */
package ui.products

import android.content.Context
import app.talvonia.android.network.ApiData
import app.talvonia.android.network.models.wishlist.AddWishList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.ApiClient
import network.StoreApi
import repository.HomeRepository
import repository.ProductDetailsRepository
import resource.Resource

/**
 * What the list screens do for a product card: keep the signed-in user's wishlist on the store
 * (an item already there, or already gone, counts as done) and the cart's quantities in ApiData.
 */
class StoreActions(private val context: Context, private val scope: CoroutineScope) {
    /**
     * Creates and installs a shared ApiData when none is set, so later reads reuse that instance
     * for as long as it stays set.
     */
    private val apiData get() = ApiData.instance ?: ApiData().also { ApiData.instance = it }
    private val api get() = ApiClient.getApiService(context)

    /** The signed-in user's token as the store takes it, or empty. */
    fun authToken() = apiData.getLoginData(context)?.let { "${it.token_type} ${it.access_token}" }.orEmpty()

    fun isWishlisted(id: String) = id in apiData.getWishlist(context)

    /**
     * Adds up the quantities of every cart entry with this id. For example, entries of 2 and 3 for
     * id 12 give 5, and no entry gives 0.
     */
    fun cartQuantity(id: Int) = apiData.getCartItems(context).filter { it.id == id }.sumOf { it.quantity }

    fun addToWishlist(id: String, done: (Boolean) -> Unit) = scope.launch {
        // The id must be numeric, because toInt() throws inside the coroutine before any call is
        // made.
        report(id, true, HomeRepository(api).addToWishList(StoreApi.WISHLIST, authToken(), AddWishList(id.toInt())), done)
    }

    fun removeFromWishlist(id: String, done: (Boolean) -> Unit) = scope.launch {
        report(id, false, ProductDetailsRepository(api).removeFromWishList(StoreApi.WISHLIST, authToken(), AddWishList(id.toInt())), done)
    }

    private fun report(id: String, added: Boolean, result: Resource<List<String>>, done: (Boolean) -> Unit) {
        // A 409 in the error body also counts as done, since the item was already in or already
        // out. Any other error leaves the stored list as it was.
        val ok = result is Resource.Success || (result as? Resource.ApiResultError)?.errorBody?.data?.status == 409
        // Removing the id first and re-adding it only on an add keeps the list free of duplicates.
        // For example, [5, 12] plus 12 stays [5, 12], and removing 12 gives [5].
        if (ok) apiData.saveWishlist(context, apiData.getWishlist(context).minus(id).let { if (added) it + id else it })
        done(ok)
    }

    fun setCartQuantity(id: String, quantity: Int) = apiData.setCartQuantity(context, id.toInt(), "", quantity)
}
