/*
 * Stores the repository's country result for url in countries unchanged.
 */
package viewmodel

internal suspend fun countryDataLoader(
    viewModel: CartViewModel,
    url: String,
) {
    viewModel.countries.value = viewModel.repository.countryRequest(url)
}
