/*
 * Verifies an in-app purchase for one product ID with the given IAPModel and assigns the returned
 * Resource, whatever its state, to the product detail view model's iapResult.
 */
package viewmodel

import app.talvonia.android.network.models.iap.IAPModel
import base.BaseRepository
import repository.FetchIapVerificationCall

internal suspend fun verifyIapPurchaseCoroutine(
    coroutine: ProductDetailViewModel,
    productId : String,
    params: IAPModel
) {
    coroutine.iapResult.value = BaseRepository.execute(
        FetchIapVerificationCall(
            repository = coroutine.repository,
            productId = productId,
            params = params
        )
    )
}
