/*
 * Fetches the user profile through the home repository into userProfile.
 */
package viewmodel

suspend fun userProfileCoroutine(
    homeViewModel: HomeViewModel,
    url: String,
    token: String
) {
    homeViewModel.userProfile.value = homeViewModel.repository.getUserProfile(
        url,
        token
    )
}
