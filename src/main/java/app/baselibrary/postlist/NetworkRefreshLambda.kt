/*
 * Handles a retry for the product list, and only while the view is attached. It sets
 * cartErrorVisible, then checks for a Wi-Fi or cellular network. When connected and a listener
 * exists, it retries the paging items and rebuilds the compose content. showEmptyState is called
 * on the listener whenever a listener is present, whether or not the network is connected.
 */
package app.baselibrary.postlist

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.obvomex.baselibrary.custompost.AMSProductListComposeView

class NetworkRefreshLambda(val view: AMSProductListComposeView, val items: LazyPagingItems<ProductListItem>, val cartLoading: MutableState<Boolean>, val cartErrorVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        if (view.isAttached) {
            cartErrorVisible.value = true

            // Throws if context is null while the view is attached.
            val connectivityManager = view.context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
            // A network with no Wi-Fi or cellular transport, such as ethernet alone, counts as not
            // connected.
            val isConnected = capabilities?.let { it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) } ?: false

            if (isConnected && view.listener != null) {
                items.retry()
                view.composeView?.setContent(ComposableCache.headerComposable)
                // The current value of cartLoading is read here and passed to ProductImageContent
                // as its grid flag.
                val asGrid = cartLoading.value
                view.composeView?.setContent(
                    content = { ProductImageContent(view, asGrid)() }
                )
            }

            view.listener?.showEmptyState()
        }
    }
}
