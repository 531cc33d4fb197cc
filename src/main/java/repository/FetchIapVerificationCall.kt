/*
 * Defers a purchase check as a suspend function value; invoking it wraps the repository's
 * verifyIapPurchaseCoroutine in safeApiCall, yielding the raw response body.
 */
package repository

import app.talvonia.android.network.models.iap.IAPModel
import okhttp3.ResponseBody
import resource.Resource

/** Asks the store to verify an in-app purchase: [productId] is the verification address. */
class FetchIapVerificationCall(val repository: ProductListRepository, val productId: String, val params: IAPModel) :
    suspend () -> Resource<ResponseBody> {
    override suspend fun invoke() = repository.safeApiCall { repository.verifyIapPurchaseCoroutine(productId, params) }
}
