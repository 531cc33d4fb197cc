package viewmodel

import app.talvonia.android.network.models.shipping.ShippingMethodModel
import app.talvonia.android.network.models.shipping.ShippingMethodResponse
import resource.Resource

/** Loads the shipping methods for an address from [id], the shipping methods address. */
@Suppress("UNCHECKED_CAST")
suspend fun updateShippingMethodCoroutine(viewModel: ShippingViewModel, id: String, params: ShippingMethodModel) {
    viewModel.shippingMethods.value =
        viewModel.repository.getShippingMethods(id, params) as Resource<List<ShippingMethodResponse>>
}
