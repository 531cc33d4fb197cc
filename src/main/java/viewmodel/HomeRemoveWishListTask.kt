/*
 * Asks the repository to remove an item from the wish list and reports through onResult whether it
 * counts as removed. Success gives true, and an API error gives true only for status 409. Any
 * other result does not call onResult. In every case, the raw result is then stored in
 * removeWishListResult.
 */
package viewmodel

import app.talvonia.android.network.models.wishlist.AddWishList
import resource.Resource

internal suspend fun removeWishListTask(
    viewModel: HomeViewModel,
    token: String,
    wishList: AddWishList,
    url: String,
    onResult: (Boolean) -> Unit,
) {
    val repo = viewModel.repository
    val result = repo.removeWishListRequest(url, token, wishList)
    when (result) {
        is Resource.Success -> {
            onResult.invoke(true)
        }

        is Resource.ApiResultError -> {
            // A 409 status means the item is no longer in the wish list.
            val errorData = result.errorBody?.data
            // A missing error body or data gives false.
            onResult.invoke(
                errorData != null && errorData.status == 409
            )
        }

        else -> {}
    }

    viewModel.removeWishListResult.value = result
}
