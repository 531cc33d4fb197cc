package viewmodel

import api.safeApiCall
import app.talvonia.android.network.models.cart.VerifyCartItems

suspend fun verifyCartItemsCoroutine(
    viewModel: CartViewModel,
    cartItems: VerifyCartItems,
    token: String
) {
    // The repository takes token first, then cartItems, the reverse of this function's parameters.
    viewModel.verifyCartResult.value = safeApiCall {
        viewModel.repository.verifyCartItems(token, cartItems)
    }
}
