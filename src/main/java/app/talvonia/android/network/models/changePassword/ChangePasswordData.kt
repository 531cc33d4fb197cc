/*
 * A code and message pair returned for a password change.
 */
package app.talvonia.android.network.models.changePassword

data class ChangePasswordData(val code: String, val message: String)
