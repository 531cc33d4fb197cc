/*
 * A user's profile; the billing and shipping addresses are free-form string maps.
 */
package app.talvonia.android.network.models.userProfile

data class UserProfileData(
    val id: Int,
    val email: String?,
    val first_name: String?,
    val last_name: String?,
    val billing: Map<String, String>?,
    val shipping: Map<String, String>?
)
