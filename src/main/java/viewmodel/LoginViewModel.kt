/*
 * Signs in by sending a map of username and password to the given url through safeApiCall, and
 * publishes the result in loginResult. userProfile is written by UserProfileBlock; the cookie
 * result is set elsewhere through its public property.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.safeApiCall
import kotlinx.coroutines.launch
import repository.LoginRepository
import repository.userLoginSuspendLambda
import resource.Resource

/** Sign-in: the login answer, the web session cookies and the signed-in user's profile. */
class LoginViewModel(val repository: LoginRepository) : ViewModel() {
    val loginResult = MutableLiveData<Resource<Any?>?>()
    val userAuthCookies = MutableLiveData<Resource<Any?>?>()
    val userProfile = MutableLiveData<Resource<Any?>>()

    /**
     * Each call launches its own coroutine in viewModelScope, which is cancelled when the view
     * model is cleared. That scope runs on the main thread, so setting value here is allowed.
     */
    fun login(url: String, username: String, password: String) = viewModelScope.launch {
        loginResult.value =
            safeApiCall { userLoginSuspendLambda(repository, url, hashMapOf("username" to username, "password" to password)) }
    }
}
