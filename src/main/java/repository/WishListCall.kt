package repository

import app.talvonia.android.network.models.wishlist.AddWishList
import resource.Resource

/** Adds a product to the wishlist: [userId] is the wishlist address, [productSku] the auth token. */
class WishListCall(
    val repository: ProductListRepository,
    val userId: String,
    val params: AddWishList,
    val productSku: String
) : suspend () -> Resource<ArrayList<String>> {
    override suspend fun invoke() = repository.safeApiCall {
        repository.api.addWishList(userId, repository.buildParams(productSku), params)
    }
}
