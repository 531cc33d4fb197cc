/*
 * Holds token, expiry and token-type fields; only access_token has a default, so callers must
 * supply the rest.
 */
package app.talvonia.android.network.models.login

data class LoginData(val access_token: String = "", val expires_in: Int, val refresh_token: String, val token_type: String)
