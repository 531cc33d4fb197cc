/*
 * Shows a web page inside an AMSWebView. It loads one of three things: a plain address, or the
 * HTML content of a store page or post fetched through WebviewRepository. Failed fetches switch
 * the view to its no-internet state.
 */
package ui.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.obvomex.baselibrary.webview.AMSWebView
import kotlinx.coroutines.launch
import network.ApiClient
import network.StoreApi
import repository.WebviewRepository
import repository.getPageDetailsCoroutine
import repository.getPostDetailsCoroutine

/** A web page in the app's web view: the address in "url", the store page "page_id" or the store post "post_id". */
class ExternalUrlFragment : Fragment() {
    /**
     * Set in onCreateView and used by onViewCreated and show, so it exists only once the view has
     * been created.
     */
    lateinit var webView: AMSWebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AMSWebView(inflater.context).also { webView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        // Each of the three keys is checked on its own, so a bundle carrying more than one of them
        // starts more than one load.
        arguments.getString("url")?.let { webView.browser?.loadUrl(it) }
        arguments.getString("page_id")?.let { pageId -> show { getPageDetailsCoroutine(StoreApi.PAGE_DETAILS, pageId, "") } }
        arguments.getString("post_id")?.let { postId -> show { getPostDetailsCoroutine(StoreApi.POST_DETAILS, hashMapOf("post_id" to postId)) } }
    }

    /** Shows the content of the store page or post that [load] fetches, or the no-internet view when it fails. */
    private fun show(load: suspend WebviewRepository.() -> Any?) = viewLifecycleOwner.lifecycleScope.launch {
        // Any exception from the fetch, and any answer that is not a Map, both end up as null
        // here. Both cases are treated the same way.
        val page = runCatching { WebviewRepository(ApiClient.getApiService(requireContext())).load() }.getOrNull() as? Map<*, *>
        // The content is loaded against the store's base URL, so relative links and images in the
        // HTML resolve to the store.
        if (page == null) webView.showNoInternetView()
        else webView.browser?.loadDataWithBaseURL(
            ApiClient.storeBaseUrl(requireContext()), page["content"].toString(), "text/html", "utf-8", null
        )
    }
}
