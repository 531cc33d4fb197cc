/*
 * Checks how the splash and error screens load the start data: the init data, default data in two
 * versions, settings and the asynchronous dashboard. A successful dashboard load both fills the
 * view model's LiveData and is stored in the ApiData.instance singleton, so each test clears that
 * singleton first. The last test shows the three failure shapes: no change on a failed load,
 * ApiResultError for an HTTP error with a parsed body, and Resource.Failure when the server cannot
 * be reached.
 */
package repository

import app.talvonia.android.network.ApiData
import base.BaseRepository
import kotlinx.coroutines.runBlocking
import network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource
import support.Store
import viewmodel.DefaultErrorViewModel
import viewmodel.SplashViewModel
import viewmodel.errorAsyncDashboardCoroutine
import viewmodel.errorDefaultDataV2Coroutine
import viewmodel.errorSettingsCoroutine
import viewmodel.splashAsyncDashboardCoroutine
import viewmodel.splashDefaultDataV1Coroutine
import viewmodel.splashDefaultDataV2Coroutine

@RunWith(RobolectricTestRunner::class)
class StartDataTest {

    @Before
    fun reset() {
        // ApiData.instance is process-wide and a dashboard load writes to it, so without this
        // reset one test's dashboard would satisfy the next test's checks.
        ApiData.instance = null
    }

    @Test
    fun splashLoadsInitDefaultsAndDashboard() = runBlocking {
        val splash = SplashViewModel(SplashRepository(Store.api()))
        // getInitData returns the parsed model itself rather than a Resource, so its field is read
        // directly.
        assertEquals("2026-12-01 10:00:00", splash.repository.getInitData("wp-json/ams/v1/init").init_updated_at)
        splashDefaultDataV1Coroutine(splash, "wp-json/ams/v1/default-data")
        splashDefaultDataV2Coroutine(splash, "wp-json/ams/v1/default-data")
        splashAsyncDashboardCoroutine(splash, "wp-json/ams/v1/dashboard")

        val defaults = (splash.defaultDataV1.value as Resource.Success).data
        // api_version_info maps each API to the url the app should call; the chain is null-safe
        // because any level may be missing from the JSON.
        assertEquals("wp-json/ams/v1/user-profile", defaults.api_version_info?.api_ams_wc_get_user_profile?.apiUrl)
        // Both versions read the same endpoint, and the parsed models are data classes here, so
        // equality compares their fields.
        assertEquals(defaults, (splash.defaultDataV2.value as Resource.Success).data)
        assertEquals(listOf("Linen Shirt", "Canvas Tote", "Wool Scarf", "Designer Sunglasses"), splash.asyncDashboard.value!!.value!!.map { it.name })
        // The same object is published to the view model and stored in the singleton.
        assertEquals(splash.asyncDashboard.value, ApiData.instance!!.asyncDashboard)
    }

    @Test
    fun errorScreenLoadsTheStartDataAgain() = runBlocking {
        val retry = DefaultErrorViewModel(DefaultErrorRepository(Store.api()))
        errorAsyncDashboardCoroutine(retry, "wp-json/ams/v1/dashboard")
        errorDefaultDataV2Coroutine(retry, "wp-json/ams/v1/default-data")
        errorSettingsCoroutine(retry, "wp-json/ams/v1/settings")

        // The error screen's dashboard load stores into ApiData.instance just as the splash does.
        assertEquals("Talvonia Store", ApiData.instance!!.asyncDashboard!!.title)
        assertEquals("&#36;", (retry.defaultDataV2.value as Resource.Success).data.currency_symbol)
        assertEquals(2, (retry.settings.value as Resource.Success).data.number_of_decimals)
    }

    @Test
    fun aFailedDashboardLeavesApiDataUntouched() = runBlocking {
        val splash = SplashViewModel(SplashRepository(Store.api()))
        splashAsyncDashboardCoroutine(splash, "wp-json/ams/v1/no-such-dashboard")
        // A failed dashboard load neither touches the singleton nor posts anything, so both stay
        // null.
        assertNull(ApiData.instance)
        assertNull(splash.asyncDashboard.value)

        // BaseRepository.execute runs the call and wraps an HTTP error as ApiResultError, without
        // going through the view model.
        val missing = BaseRepository.execute(FetchAsyncDashboardCall(splash.repository, "wp-json/ams/v1/no-such-dashboard"))
        assertEquals(404, (missing as Resource.ApiResultError).code)
        // The HTTP code and the status inside the parsed error body are both 404 for an unknown
        // route.
        assertEquals(404, missing.errorBody?.data?.status)
        assertEquals("rest_no_route", missing.errorBody?.code)

        // Port 1 on the local host has no listener, so the call fails before any HTTP response and
        // is reported as Resource.Failure rather than ApiResultError.
        val unreachable = DefaultErrorRepository(ApiClient.getApiService(Store.app)).getAsyncDashboard("http://127.0.0.1:1/dashboard")
        assertTrue(unreachable is Resource.Failure)
    }
}
