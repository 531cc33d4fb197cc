/*
 * Reacts to login results. On a success it saves the login data as JSON through the shared ApiData
 * instance and keeps it on the fragment. It then launches the user profile request in the view
 * model's scope with an authorization token.
 */
package ui.products

import androidx.lifecycle.Observer
import app.talvonia.android.network.ApiData
import androidx.lifecycle.viewModelScope
import app.talvonia.android.network.models.login.LoginData
import com.google.gson.Gson
import kotlinx.coroutines.launch
import resource.Resource
import viewmodel.UserProfileBlock

class LoginResultObserver(val fragment: LoginFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Null values are ignored; only a success starts the profile request.
        value?.let {
            if (it is Resource.Success<*>) {
                // ApiData.instance is created on demand, so the save below works even if nothing
                // has created it yet.
                if (ApiData.instance == null) {
                    ApiData.instance = ApiData()
                }
                val apiData = ApiData.instance!!
                apiData.saveLoginData(
                    fragment.requireContext(),
                    Gson().toJson(it.data)
                )
                // The success payload must be LoginData for this cast. The fragment's loginData
                // must be set here because the token below reads it.
                fragment.loginData = it.data as LoginData

                val viewModel = fragment.getViewModel()
                // The !! throws if defaultData has no URL for the user profile endpoint.
                val apiUrl = fragment.defaultData.api_version_info?.api_ams_wc_get_user_profile?.apiUrl!!
                // The token type and access token are joined with one space; for example, "Bearer"
                // and "abc" give "Bearer abc".
                val token = "${fragment.loginData.token_type} ${fragment.loginData.access_token}"
                viewModel.viewModelScope.launch(block = UserProfileBlock(viewModel, apiUrl, token))
            }
        }
    }
}
