package repository

import app.talvonia.android.network.models.wishlist.AddWishList

/**
 * userId goes into buildHeaders; the AddWishList is passed through as given.
 */
suspend fun HomeRepository.addWishListCoroutine(
    url: String,
    userId: String,
    request: AddWishList
) =
    this.api.addWishList(url, this.buildHeaders(userId = userId), request)
