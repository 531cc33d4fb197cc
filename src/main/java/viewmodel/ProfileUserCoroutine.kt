/*
 * Fetches the user profile into profileData, then clears it to null.
 */
package viewmodel

suspend fun profileUserCoroutine(
    profileViewModel: ProfileViewModel,
    url: String,
    token: String
) {
    // Active observers receive this result synchronously, before the reset below.
    profileViewModel.profileData.value = profileViewModel.repository.getUserProfile(
        url,
        token
    )
    // Reset once observers have been notified
    profileViewModel.profileData.value = null
}
