/*
 * Runs the account flows against the Store backend: sign-in, profile fetch, auth cookies,
 * registration and verification, password recovery and change, profile edits and country data.
 * View model calls post Resource values to LiveData, read with Store.await, by value or by
 * observing. Suspend repository calls instead throw HttpException, and its code carries the
 * refusal. Each test makes its own customer or a unique email, so runs do not collide with earlier
 * registrations.
 */
package repository

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.talvonia.android.network.models.login.LoginData
import app.talvonia.android.network.models.login.VerifyUserData
import app.talvonia.android.network.models.userProfile.UserProfileData
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource
import retrofit2.HttpException
import support.Store
import support.Store.await
import viewmodel.HomeViewModel
import viewmodel.LoginViewModel
import viewmodel.ProfileViewModel
import viewmodel.UserProfileBlock
import viewmodel.countryDataCoroutine
import viewmodel.profileUserCoroutine
import viewmodel.userAuthCookiesCoroutine
import viewmodel.userProfileCoroutine

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val profileUrl = "wp-json/ams/v1/user-profile"

    @Test
    fun signInRegisterAndRecoverAccounts() = runBlocking {
        val login = LoginViewModel(LoginRepository(Store.api()))
        login.login("wp-json/jwt-auth/v1/token", "jane", "secret1")
        val loginData = (login.loginResult.await() as Resource.Success).data as LoginData
        // The profile fetch runs in the view model's own scope with a bearer token built from the
        // sign-in result, so it depends on the login succeeding first.
        login.viewModelScope.launch(block = UserProfileBlock(login, profileUrl, "Bearer ${loginData.access_token}"))
        assertEquals("Jane", ((login.userProfile.await() as Resource.Success).data as UserProfileData).first_name)

        val cookies = mutableListOf<Resource<Any?>?>()
        // Observing forever records every value posted, including the null between calls, which a
        // single read of value would miss.
        login.userAuthCookies.observeForever(Observer { cookies += it })
        userAuthCookiesCoroutine(login, "jane", "secret1")
        userAuthCookiesCoroutine(login, "jane", "wrong")
        // Right credentials post a success. The next call posts null and then the 401 error, so
        // the list holds three entries in that order.
        assertTrue(cookies[0] is Resource.Success && cookies[1] == null)
        assertEquals(401, (cookies[2] as Resource.ApiResultError).code)

        val repository = login.repository
        // Nano time makes the email unique, so the first registration is new and the second, with
        // the same email, is refused with 409.
        val email = "${System.nanoTime()}@example.com"
        registerUserSuspendLambda(repository, "wp-json/ams/v1/register", email, "pass123")
        assertEquals(email, (verifyUserSuspendLambda(repository, "wp-json/ams/v1/verify-user", email) as VerifyUserData).user_email)
        val again = runCatching { registerUserSuspendLambda(repository, "wp-json/ams/v1/register", email, "x") }
        assertEquals(409, (again.exceptionOrNull() as HttpException).code())
        assertEquals("success", ForgotPasswordRepository(Store.api()).forgotPasswordCoroutine("wp-json/ams/v1/forgot-password", email).code)
    }

    @Test
    fun aWrongPasswordIsRefused() = runBlocking {
        val repository = LoginRepository(Store.api())
        // On this suspend path a wrong password is a thrown HttpException, not an error Resource.
        val wrong = runCatching { userLoginSuspendLambda(repository, "wp-json/jwt-auth/v1/token", hashMapOf("username" to "tom", "password" to "nope")) }
        assertEquals(401, (wrong.exceptionOrNull() as HttpException).code())

        // The change below only succeeds if pass123 is the password newCustomer gave the customer,
        // while a wrong old password is refused with 401.
        val token = Store.newCustomer()
        val profile = ProfileRepository(Store.api())
        val refused = runCatching {
            profile.changePasswordCoroutine("wp-json/ams/v1/change-password", token, hashMapOf("old_password" to "bad", "new_password" to "newpass1"))
        }
        assertEquals(401, (refused.exceptionOrNull() as HttpException).code())
        val changed = profile.changePasswordCoroutine("wp-json/ams/v1/change-password", token, hashMapOf("old_password" to "pass123", "new_password" to "newpass1"))
        assertEquals("success", changed.code)
        // Signing in with the profile's email and the new password must give LoginData, which
        // shows the change took effect.
        val profileData = userProfileSuspendLambda(repository, profileUrl, token) as UserProfileData
        assertEquals(LoginData::class, userLoginSuspendLambda(repository, "wp-json/jwt-auth/v1/token",
            hashMapOf("username" to profileData.email!!, "password" to "newpass1"))!!::class)
    }

    @Test
    fun profileIsReadChangedAndGivesCountries() = runBlocking {
        val token = Store.newCustomer()
        val profile = ProfileViewModel(ProfileRepository(Store.api()))
        // Both calls post to updatedProfile. The edit's result arrives later, so the test polls
        // until the last name shows. Reading both names then shows the earlier first-name change
        // was kept.
        profile.updateProfile(profileUrl, token, hashMapOf("first_name" to "Ada"))
        assertEquals("Ada", (profile.updatedProfile.await() as Resource.Success).data.first_name)
        profile.editProfile(profileUrl, token, hashMapOf("last_name" to "Lovelace"))
        Store.idleUntil { (profile.updatedProfile.value as? Resource.Success)?.data?.last_name == "Lovelace" }
        assertEquals("Ada Lovelace", (profile.updatedProfile.value as Resource.Success).data.let { "${it.first_name} ${it.last_name}" })

        val seen = mutableListOf<Resource<UserProfileData>?>()
        // The observer records the profile first and then a null, in that order.
        profile.profileData.observeForever(Observer { seen += it })
        profileUserCoroutine(profile, profileUrl, token)
        assertEquals("Ada", (seen[0] as Resource.Success).data.first_name)
        assertEquals(null, seen[1])

        // A known country code yields its states. An unknown one posts an ApiResultError with 404
        // instead of throwing.
        countryDataCoroutine(profile, "wp-json/wc/v3/data/countries/us")
        assertEquals(listOf("California", "New York"), (profile.countryData.value as Resource.Success).data.states!!.map { it.name })
        countryDataCoroutine(profile, "wp-json/wc/v3/data/countries/zz")
        assertEquals(404, (profile.countryData.value as Resource.ApiResultError).code)

        val home = HomeViewModel(HomeRepository(Store.api()))
        userProfileCoroutine(home, profileUrl, token)
        assertEquals("Lovelace", (home.userProfile.value as Resource.Success).data.last_name)
        // Three more repositories expose the same profile read. All must return the first name set
        // above for the same URL and token.
        val viaOthers = listOf(AddressRepository(Store.api()).getUserProfile(profileUrl, token),
            ProductListRepository(Store.api()).getUserProfile(profileUrl, token),
            PaymentsRepository(Store.api()).getUserProfileCoroutine(profileUrl, token))
        assertEquals(setOf("Ada"), viaOthers.map { it.first_name }.toSet())
    }
}

