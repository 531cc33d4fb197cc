/*
 * Starts crash reporting and supplies one class that serves several callback roles, each of which
 * unpacks the shared target by casting it. The target must match the role an instance is
 * registered for: an environment string for Sentry options, the web view for pull-to-refresh, an
 * object reference for scope callbacks, a function for task completion, or a countdown latch for
 * task continuations. Any other type makes that role's cast throw ClassCastException.
 */
package callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvomex.baselibrary.webview.AMSWebView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/** Starts crash reporting for [environment]: the app's start calls this once. */
fun initSentry(context: Context, environment: String) =
    SentryAndroid.init(context, CallbackAdapter(environment))

class CallbackAdapter(val target: Any) :
    Sentry.OptionsConfiguration<SentryAndroidOptions>,
    OnCompleteListener<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    Continuation<Any?, Any?>,
    ScopeCallback {

    // Swipe is disabled and the spinner stopped before the network check, and swipe is re-enabled
    // at the end even when the view has no context.
    override fun onRefresh() {
        val webView = target as AMSWebView
        webView.swipeRefreshLayout?.isEnabled = false
        webView.swipeRefreshLayout?.isRefreshing = false
        val viewContext = webView.context
        if (viewContext != null) {
            val manager = viewContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = manager.activeNetwork
            // Capabilities are only requested when an active network exists; with none they stay
            // null, so the view shows the no-internet state.
            val capabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
            // Online when the active network has Wi-Fi or cellular transport
            val isConnected = capabilities != null &&
                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            if (isConnected) {
                webView.hideNoInternetView()
                webView.browser?.setErrorState(false)
                webView.browser?.reload()
            } else {
                webView.showNoInternetView()
            }
        }
        webView.swipeRefreshLayout?.isEnabled = true
    }

    override fun configure(options: SentryAndroidOptions) {
        val env = target as String
        options.setEnvironment(env)
        // Any environment other than exactly "production" gets the non-production DSN.
        // Placeholders for the project's DSNs: Sentry needs a well-formed one to start, and
        // .invalid hosts are never reached.
        if (env != "production") {
            options.setDsn("https://non-production@sentry.invalid/1")
        } else {
            options.setDsn("https://production@sentry.invalid/2")
        }
    }

    override fun run(scope: IScope) {
        val transaction = target as Ref.ObjectRef<Any?>
        // Hands scope.transaction back to the caller through the shared reference.
        transaction.element = scope.transaction
    }

    override fun onComplete(task: Task<Any?>) {
        // Passes the whole Task, not its result, to the function, and drops whatever the function
        // returns.
        val listener = target as (Any?) -> Any?
        listener.invoke(task)
    }

    override fun then(task: Task<Any?>): Any? {
        val latch = target as CountDownLatch
        // Releases one count so a thread waiting on the latch resumes once the task is done; null
        // becomes the continuation task's result.
        latch.countDown()
        return null
    }
}
