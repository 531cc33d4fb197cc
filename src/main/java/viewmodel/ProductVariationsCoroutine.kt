/*
 * Fetches product variations for the url into the productVariations LiveData.
 */
package viewmodel

import api.safeApiCall

suspend fun productVariationsCoroutine(
    viewModel: ProductDetailsViewModel,
    url: String
) {
    viewModel.productVariations.value =
        safeApiCall { viewModel.repository.productVariations(url) }
}
