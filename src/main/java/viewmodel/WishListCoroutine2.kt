/*
 * Adds an item to the wish list, reports success or failure through onResult, then publishes the
 * raw Resource in wishListResult.
 */
package viewmodel

import api.safeApiCall
import app.talvonia.android.network.models.wishlist.AddWishList
import repository.addWishListCoroutine
import resource.Resource

suspend fun wishListCoroutine2(
    viewModel: HomeViewModel,
    url: String,
    wishList: AddWishList,
    token: String,
    onResult: (Boolean) -> Unit
) {
    val result = safeApiCall {
        viewModel.repository.addWishListCoroutine(url, token, wishList)
    }

    // Other Resource kinds skip onResult entirely.
    when (result) {
        is Resource.Success -> {
            onResult(true)
        }
        is Resource.ApiResultError -> {
            // A 409 conflict is reported as success too
            if (result.errorBody?.data?.status == 409) {
                onResult(true)
            } else {
                onResult(false)
            }
        }
        else -> null
    }
    // Runs after onResult, so observers see the result only after the caller's callback.
    viewModel.wishListResult.value = result
}
