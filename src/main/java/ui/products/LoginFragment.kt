/*
 * Builds a plain sign-in form in code, with username, password, three buttons and a status line.
 * LoginViewModel's loginResult and userProfile LiveData feed the status line and toasts. The
 * password reset and sign-out run outside the view model: the reset goes through
 * ForgotPasswordRepository and the sign-out through a ConfirmationDialog and the host activity.
 */
package ui.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.talvonia.android.network.ApiData
import app.talvonia.android.network.models.defaultData.DefaultData
import app.talvonia.android.network.models.login.LoginData
import app.talvonia.android.network.models.userProfile.UserProfileData
import app.talvonia.android.ui.activities.HomeActivity
import common.TextLoadingUtils
import kotlinx.coroutines.launch
import network.ApiClient
import network.StoreApi
import repository.ForgotPasswordRepository
import repository.LoginRepository
import repository.forgotPasswordCoroutine
import resource.Resource
import viewmodel.LoginViewModel

/** Signing in and out: the user's name and password, a password reset, and who is signed in. */
class LoginFragment : Fragment() {
    /**
     * The JvmName keeps this generated getter from clashing with the public getViewModel method at
     * the JVM level.
     */
    @get:JvmName("viewModelValue") private val viewModel: LoginViewModel by viewModels {
        viewModelFactory { initializer { LoginViewModel(LoginRepository(ApiClient.getApiService(requireContext()))) } }
    }
    /**
     * Read from ApiData on each access. When nothing is stored, it falls back to an all-null
     * DefaultData.
     */
    val defaultData: DefaultData get() = ApiData().getDefaultData(requireContext()) ?: DefaultData(null, null, null, null, null)
    var loginData = LoginData("", 0, "", "")
    lateinit var status: TextView

    fun getViewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val username = EditText(context).apply { hint = "Username or email" }
        val password = EditText(context).apply { hint = "Password" }
        status = TextView(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(username)
            addView(password)
            addView(Button(context).apply {
                text = "Sign in"
                // The field values are read at click time, so whatever is typed when the button is
                // pressed is sent.
                setOnClickListener { viewModel.login(StoreApi.LOGIN, username.text.toString(), password.text.toString()) }
            })
            addView(Button(context).apply {
                text = "Forgot password"
                setOnClickListener { resetPassword(username.text.toString()) }
            })
            addView(Button(context).apply {
                text = "Sign out"
                // The host activity is cast to HomeActivity, so this fragment must be hosted there
                // for the sign-out to work.
                setOnClickListener { ConfirmationDialog.ask(this@LoginFragment, "Sign out?") { if (it) (activity as HomeActivity).signOut() } }
            })
            addView(status)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // loginResult has two observers. LoginResultObserver handles the result, and the lambda
        // below turns only API error bodies into a translated toast.
        viewModel.loginResult.observe(viewLifecycleOwner, LoginResultObserver(this))
        viewModel.loginResult.observe(viewLifecycleOwner) { result ->
            (result as? Resource.ApiResultError)?.errorBody?.message?.let { TextLoadingUtils.translate(it, ShowToastAction(this)) }
        }
        // The status line changes only on a successful profile of the expected type. Other results
        // leave the previous text.
        viewModel.userProfile.observe(viewLifecycleOwner) { result ->
            ((result as? Resource.Success)?.data as? UserProfileData)?.let { status.text = "Signed in as ${it.first_name} ${it.last_name}" }
        }
    }

    private fun resetPassword(email: String) = viewLifecycleOwner.lifecycleScope.launch {
        // A thrown request is caught here, so the reset never crashes the screen.
        val answer = runCatching {
            ForgotPasswordRepository(ApiClient.getApiService(requireContext())).forgotPasswordCoroutine(StoreApi.FORGOT_PASSWORD, email)
        }
        // A failed request and an answer with no message both show the same fallback text. That
        // text is passed through translation before the toast.
        TextLoadingUtils.translate(answer.getOrNull()?.message ?: "There is no account with that email address.", ShowToastAction(this@LoginFragment))
    }
}
