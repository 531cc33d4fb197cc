package repository

import app.talvonia.android.network.models.wishlist.AddWishList

/**
 * Unlike getUserProfile, authToken comes first here, and url is passed second.
 */
suspend fun ProductListRepository.removeFromWishList(
        authToken: String,
         url: String,
        addWishList: AddWishList
    ) = api.removeFromWishList(url, headers(authToken), addWishList)
