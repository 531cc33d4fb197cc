/*
 * Posts a wish list request with an auth token, reports the outcome to the callback as true only
 * for Resource.Success, then stores the full Resource in wishListResult.
 */
package viewmodel

import app.talvonia.android.network.models.wishlist.AddWishList
import base.BaseRepository
import resource.Resource
import repository.WishListCall

internal suspend fun wishListCoroutine3(
    viewModel: ProductDetailViewModel,
    url: String,
    params: AddWishList,
    token: String,
    onResult : (Boolean) -> Unit
) {
    val apiResponse = BaseRepository.execute(
        WishListCall(
            repository = viewModel.repository,
            url = url,
            request = params,
            authToken = token
        )
    )

    if (apiResponse is Resource.Success)
        onResult(true)
    else
        onResult(false)

    // This runs after onResult, so the callback still sees the previous wishListResult value.
    viewModel.wishListResult.value = apiResponse
}
