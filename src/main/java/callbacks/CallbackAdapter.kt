package callbacks

import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvomex.baselibrary.webview.AMSWebView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import da.s_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.c3_2
import io.sentry.q1_2
import io.sentry.r1_2
import io.sentry.t0_2
import io.sentry.u0_2
import io.sentry.x1_2
import kotlin.jvm.internal.Ref
import sd.a0_2
import sd.e0_2
import sd.h_2
import sd.u_2
import sd.x_2
import java.util.concurrent.CountDownLatch
import z9.c_2

class CallbackAdapter(val target: Any) :
    x1_2.a_2,
    OnCompleteListener<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    s_2.a_2,
    Continuation<Any?, Any?>,
    GoogleMap.OnCameraMoveCanceledListener,
    GoogleMap.OnCircleClickListener,
    t0_2.b_2,
    r1_2 {

    /**
     * Each cursor row supplies a count in column 0 and a log source in column 1; both go to
     * store.g as MESSAGE_TOO_OLD. An empty cursor reports nothing.
     */
    override fun apply(p1: Any?): Any? {
        val store = target as s_2
        val cursor = p1 as Cursor
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val logSource = cursor.getString(1)
            store.g(count, c_2.a_2.MESSAGE_TOO_OLD, logSource)
        }
        return null
    }

    override fun onRefresh() {
        val webView = target as AMSWebView
        // Swipe is disabled during the connectivity check and re-enabled at the end, even when
        // there is no view context.
        webView.swipeRefreshLayout?.isEnabled = false
        webView.swipeRefreshLayout?.isRefreshing = false
        val viewContext = webView.viewContext
        // Without a context, neither the offline view nor a reload happens.
        if (viewContext != null) {
            val manager = viewContext.getSystemService("connectivity") as ConnectivityManager
            val activeNetwork = manager.activeNetwork
            // A null active network counts as offline.
            val capabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
            // Online when the active network has Wi-Fi or cellular transport
            val isConnected = capabilities != null &&
                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            if (isConnected) {
                // When online, the offline view is hidden and the error state cleared before the
                // reload.
                webView.hideNoInternetView()
                webView.browser?.setErrorState(false)
                webView.browser?.reload()
            } else {
                webView.showNoInternetView()
            }
        }
        webView.swipeRefreshLayout?.isEnabled = true
    }

    override fun c(options: c3_2) {
        val env = target as Ref.ObjectRef<String>
        val androidOptions = options as SentryAndroidOptions
        androidOptions.setEnvironment(env.element)
        // Any environment other than exactly "production" gets the non-production DSN.
        if (env.element != "production") {
            androidOptions.setDsn("YOUR_SENTRY_DSN_NON_PRODUCTION")
        } else {
            androidOptions.setDsn("YOUR_SENTRY_DSN_PRODUCTION")
        }
    }

    override fun d(scope: q1_2) {
        val transaction = target as Ref.ObjectRef<Any?>
        // Hands scope.b back to the caller through the shared reference.
        transaction.element = scope.b
    }

    override fun e(): Any? {
        return (target as u0_2).C()
    }

    override fun onCameraMoveCanceled() {
        val node = target as e0_2
        // A cancelled camera move sets node.e.a_5 to false.
        node.e.a_5.value = false
    }

    override fun onCircleClick(circle: Circle) {
        val applier = target as x_2
        val iterator = applier.e.iterator()
        var listener: ((Any?) -> Any?)? = null
        var lastListener: ((Any?) -> Any?)? = null
        // Uses the listener of the last click-listener node in the list
        while (true) {
            if (!iterator.hasNext()) {
                listener = lastListener
                break
            }
            val node = iterator.next() as a0_2
            if (node is h_2) {
                if (null == circle) {
                    break
                }
            }
            if (node is u_2) {
                // A later u_2 node replaces an earlier one's listener.
                lastListener = node.a.value as (Any?) -> Any?
            }
        }
        // If no u_2 node was found, listener stays null and the click is ignored.
        listener?.invoke(circle)
    }

    override fun onComplete(task: Task<Any?>) {
        // The task is passed on whether it succeeded or failed.
        val listener = target as (Any?) -> Any?
        listener.invoke(task)
    }

    override fun then(task: Task<Any?>): Any? {
        val latch = target as CountDownLatch
        // Releases one waiter per completed task; the task's result is dropped.
        latch.countDown()
        return null
    }
}
