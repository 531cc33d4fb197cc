package repository

import app.talvonia.android.network.models.iap.IAPModel

/**
 * The IAPModel is passed through as given, and headers get no user id.
 */
suspend fun ProductListRepository.verifyIapPurchaseCoroutine(url: String, request: IAPModel) =
    this.apiInterface.verifyIapPurchase(url, this.buildHeaders(), request)

/** The service, under the name the other list calls use. */
val ProductListRepository.api get() = apiInterface
