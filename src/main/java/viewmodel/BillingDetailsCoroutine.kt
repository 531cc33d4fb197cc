/*
 * Updates billing details through the repository and posts the returned resource to
 * billingDetails.
 */
package viewmodel

import repository.updateBillingDetails
import java.util.HashMap

suspend fun billingDetailsCoroutine(
    viewModel: BillingViewModel,
    url: String,
    token: String,
    params: HashMap<String, Any>
) {
    viewModel.billingDetails.value = viewModel.repository.updateBillingDetails(url, token, params)
}
