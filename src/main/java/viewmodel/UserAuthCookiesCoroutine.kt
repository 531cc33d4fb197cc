package viewmodel

import api.safeApiCall

suspend fun userAuthCookiesCoroutine(
    viewModel: LoginViewModel,
    username: String,
    password: String
) {
    // Observers get the result from this set, then null from the next line.
    viewModel.userAuthCookies.value = safeApiCall {
        viewModel.repository.userAuthCookies(username, password)
    }
    // Clear the result once it has been delivered
    viewModel.userAuthCookies.value = null
}
