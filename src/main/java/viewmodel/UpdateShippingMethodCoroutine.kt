/*
 * Fetches shipping methods through the view model's repository and publishes them in
 * shippingMethods. The cast checks only that the result is a Resource, because the list's element
 * type is erased. Setting value requires the main thread.
 */
package viewmodel

import app.talvonia.android.network.models.shipping.ShippingMethodModel
import app.talvonia.android.network.models.shipping.ShippingMethodResponse
import resource.Resource

/** Loads the shipping methods for an address from [url], the shipping methods address. */
@Suppress("UNCHECKED_CAST")
suspend fun updateShippingMethodCoroutine(viewModel: ShippingViewModel, url: String, params: ShippingMethodModel) {
    viewModel.shippingMethods.value =
        viewModel.repository.getShippingMethods(url, params) as Resource<List<ShippingMethodResponse>>
}
