/*
 * Wraps a profile load as a suspend function of a scope, so it fits wherever such a block is
 * taken, for example launch. Invoking it ignores the scope, calls safeApiCall with the stored url
 * and token, and sets userProfile.
 */
package viewmodel

import api.safeApiCall
import kotlinx.coroutines.CoroutineScope
import repository.userProfileSuspendLambda

/** Loads the signed-in user's profile from [apiUrl] into the view model's userProfile. */
class UserProfileBlock(val viewModel: LoginViewModel, val apiUrl: String, val token: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.userProfile.value = safeApiCall { userProfileSuspendLambda(viewModel.repository, apiUrl, token) }
    }
}
