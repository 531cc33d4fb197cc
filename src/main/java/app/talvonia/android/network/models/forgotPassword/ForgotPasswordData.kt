/*
 * Carries a response code, a message and a data payload typed only as Any.
 */
package app.talvonia.android.network.models.forgotPassword

data class ForgotPasswordData(
    val code: String,
    val data: Any,
    val message: String
)
