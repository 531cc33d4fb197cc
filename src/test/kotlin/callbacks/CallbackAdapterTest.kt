/*
 * Covers the web view's refresh and no-internet handling, and the Sentry setup run at app start,
 * against the shared Store app and backend. Online, a pull must reload the page and clear both the
 * error state and the no-internet view. Offline, a pull shows the no-internet view, skips the
 * reload and leaves the refresh layout enabled.
 */
package callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvomex.baselibrary.webview.AMSWebView
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import repository.WebviewRepository
import repository.getPageDetailsCoroutine
import support.Store

@RunWith(RobolectricTestRunner::class)
class CallbackAdapterTest {
    /** Pulls the view down to refresh, through the listener it set on its refresh layout. */
    private fun pull(view: AMSWebView) =
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(view.swipeRefreshLayout, "mListener").onRefresh()

    /**
     * The no-internet view is expected to be the second child of the web view container.
     */
    private fun noInternetShown(view: AMSWebView) = view.getChildAt(1).visibility == View.VISIBLE

    @Test
    fun webViewShowsAStorePageAndReloadsOnPullWhenOnline() = runBlocking {
        val page = WebviewRepository(Store.api()).getPageDetailsCoroutine("wp-json/ams/v1/page-details", "32", "") as Map<*, *>
        val connectivity = Store.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Adds a Wi-Fi transport to the active network's capabilities so the device reads as
        // online.
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        val view = AMSWebView(Store.app)
        view.browser!!.loadDataWithBaseURL(Store.server.baseUrl, page["content"] as String, "text/html", "utf-8", null)
        // Both error states are set before pulling, so the final check shows that the pull clears
        // them.
        view.browser.setErrorState(true)
        view.showNoInternetView()
        pull(view)
        // The last loaded data is still the page content, so the refresh reloaded the page instead
        // of loading something else.
        assertEquals("<p>We ship worldwide.</p>", shadowOf(view.browser).lastLoadDataWithBaseURL.data)
        assertEquals(1, shadowOf(view.browser).reloadInvocations)
        assertFalse(view.browser.isErrorState || noInternetShown(view))
    }

    @Test
    fun offlinePullShowsTheNoInternetViewInsteadOfReloading() {
        // goOffline changes the shared Store state before the view is built.
        Store.goOffline()
        val view = AMSWebView(Store.app)
        pull(view)
        assertEquals(0, shadowOf(view.browser).reloadInvocations)
        assertTrue(noInternetShown(view) && view.swipeRefreshLayout!!.isEnabled)
    }

    @Test
    fun appStartSetsSentrysEnvironmentAndDsn() {
        initSentry(Store.app, "staging")
        val options = Sentry.getCurrentScopes().options
        // The options are captured before close, which shuts down the global Sentry instance so it
        // does not carry into other tests.
        Sentry.close()
        assertEquals("staging", options.environment)
        assertEquals("https://non-production@sentry.invalid/1", options.dsn)
    }

    @Test
    fun onlyProductionGetsTheProductionDsn() {
        // configure is applied to fresh options for each environment name. The match is
        // case-sensitive, so only the exact lowercase name gets the production DSN.
        val dsn = { env: String -> SentryAndroidOptions().also { CallbackAdapter(env).configure(it) }.dsn }
        assertEquals("https://production@sentry.invalid/2", dsn("production"))
        assertEquals("https://non-production@sentry.invalid/1", dsn("Production"))
    }
}
