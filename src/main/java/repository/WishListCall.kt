/*
 * Defers a wishlist add as a suspend function value; invoking it posts the request with authorised
 * headers through safeApiCall, returning a string list.
 */
package repository

import app.talvonia.android.network.models.wishlist.AddWishList
import resource.Resource

/** Adds a product to the wishlist at [url] with the user's [authToken]. */
class WishListCall(
    val repository: ProductListRepository,
    val url: String,
    val request: AddWishList,
    val authToken: String
) : suspend () -> Resource<ArrayList<String>> {
    override suspend fun invoke() = repository.safeApiCall {
        repository.api.addWishList(url, repository.headers(authToken), request)
    }
}
