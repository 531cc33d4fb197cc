package viewmodel

import app.talvonia.android.network.models.wishlist.AddWishList
import base.BaseRepository
import resource.Resource
import repository.WishListCall

internal suspend fun wishListCoroutine3(
    coroutine: ProductDetailViewModel,
    userId: String,
    params: AddWishList,
    productSku: String,
    productResult : (Boolean) -> Unit
) {
    val apiResponse = BaseRepository.execute(
        WishListCall(
            repository = coroutine.repository,
            userId = userId,
            params = params,
            productSku = productSku
        )
    )

    // The callback fires before wishListResult changes, so it runs ahead of observers. Any
    // non-success state reports false.
    if (apiResponse is Resource.Success)
        productResult(true)
    else
        productResult(false)

    coroutine.wishListResult.value = apiResponse
}
