/*
 * Adds an item to the wish list, reports success to a callback and posts the response.
 */
package viewmodel

import resource.Resource
import app.talvonia.android.network.models.wishlist.AddWishList

suspend fun wishListCoroutine(
    wishListViewModel: WishListViewModel,
    url: String,
    token: String,
    wishList: AddWishList,
    onResult: (Boolean) -> Unit
) {

    val wishListResponse = wishListViewModel.repository.addToWishList(
        url,
        token,
        wishList
    )

    // Only Resource.Success yields true, and onResult runs before wishListResult changes.
    if (wishListResponse is Resource.Success)
        onResult(true)
    else onResult(false)

    wishListViewModel.wishListResult.value = wishListResponse
}
