package viewmodel

import api.safeApiCall
import app.talvonia.android.network.models.cart.VerifyCartItems

suspend fun verifyCartItemsCoroutine(
    viewModel: CartViewModel,
    cartItems: VerifyCartItems,
    url: String
) {
    // The repository takes url first, then cartItems, the reverse of this function's parameters.
    viewModel.verifyCartResult.value = safeApiCall {
        viewModel.repository.verifyCartItems(url, cartItems)
    }
}
