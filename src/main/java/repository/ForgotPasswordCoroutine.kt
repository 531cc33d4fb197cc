/*
 * Sends the email as the only "email" entry of a map, with headers() given no token.
 */
package repository

suspend fun ForgotPasswordRepository.forgotPasswordCoroutine(url: String, email: String) =
    this.apiInterface.forgotPassword(url, this.headers(), HashMap<String, String>().apply {
        put("email", email)
    })
