/*
 * Sends the token and purchase model to the repository's purchase verification and stores the
 * result in signOutResult.
 */
package viewmodel

import app.talvonia.android.network.models.iap.IAPModel

internal suspend fun verifyIapPurchaseTask(
    viewModel: HomeViewModel,
    token: String,
    iapModel: IAPModel,
) {
    viewModel.signOutResult.value = viewModel.repository.verifyIapRequest(token, iapModel)
}
