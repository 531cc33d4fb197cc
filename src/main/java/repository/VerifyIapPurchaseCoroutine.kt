/*
 * Sends the IAPModel to verifyIapPurchase as given, with headers() and no token.
 */
package repository

import app.talvonia.android.network.models.iap.IAPModel

suspend fun ProductListRepository.verifyIapPurchaseCoroutine(url: String, request: IAPModel) =
    this.api.verifyIapPurchase(url, this.headers(), request)
