/*
 * Loads country data via the profile repository into countryData.
 */
package viewmodel

suspend fun countryDataCoroutine(
    profileViewModel: ProfileViewModel,
    url: String
) {
    profileViewModel.countryData.value = profileViewModel.repository.getCountryData(url)
}
