package repository

import app.talvonia.android.network.models.wishlist.AddWishList

/**
 * Unlike getUserProfile, auth feeds buildParams here, and accept is passed first.
 */
suspend fun ProductListRepository.removeFromWishList(
        auth: String,
         accept: String,
        addWishList: AddWishList
    ) = api.removeFromWishList(accept, buildParams(auth), addWishList)
