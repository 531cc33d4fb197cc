package viewmodel

import app.talvonia.android.network.models.wishlist.AddWishList
import resource.Resource

/**
 * Reports true on success or a 409 error, and false on any other API error; other results skip the
 * callback.
 */
internal suspend fun removeWishListTask(
    viewModel: HomeViewModel,
    customerId: String,
    response: AddWishList,
    wishListId: String,
    fetchCallRemoveWishList: (Boolean) -> Unit,
) {
    val repo = viewModel.repository
    val apiCall = repo.removeWishListRequest(wishListId, customerId, response)
    when (apiCall) {
        is Resource.Success -> {
            fetchCallRemoveWishList.invoke(true)
        }

        is Resource.ApiResultError -> {
            // A 409 status means the item is no longer in the wish list.
            val errorData = apiCall.errorBody?.data
            fetchCallRemoveWishList.invoke(
                errorData != null && errorData.status == 409
            )
        }

        else -> {}
    }

    // Runs for every outcome, including those that skipped the callback.
    viewModel.recentlyViewed.value = apiCall
}
