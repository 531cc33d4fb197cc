package repository

import app.talvonia.android.network.models.wishlist.AddWishList

/**
 * authToken goes into headers; the AddWishList is passed through as given.
 */
suspend fun HomeRepository.addWishListCoroutine(
    url: String,
    authToken: String,
    request: AddWishList
) =
    this.api.addWishList(url, this.headers(authToken = authToken), request)
