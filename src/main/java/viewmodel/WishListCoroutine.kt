package viewmodel

import resource.Resource
import app.talvonia.android.network.models.wishlist.AddWishList

suspend fun wishListCoroutine(
    wishListViewModel: WishListViewModel,
    userToken: String,
    token: String,
    addWishListItem: AddWishList,
    isResponse: (Boolean) -> Unit
) {

    val wishListResponse = wishListViewModel.repository.addToWishList(
        userToken,
        token,
        addWishListItem
    )

    // The callback fires before wishListResult is updated, so it must not read that value.
    if (wishListResponse is Resource.Success)
        isResponse(true)
    else isResponse(false)

    wishListViewModel.wishListResult.value = wishListResponse
}
