/*
 * Loads product details for the url and publishes them in productDetails.
 */
package viewmodel

import api.safeApiCall

suspend fun productDetailsLoader(viewModel: ProductDetailsViewModel, url: String) {
    viewModel.productDetails.value =
        safeApiCall { viewModel.repository.productDetails(url) }
}
