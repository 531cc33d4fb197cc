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

/** A web page in the app's web view: the address in "url", or the store page "page_id". */
class ExternalUrlFragment : Fragment() {
    lateinit var webView: AMSWebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AMSWebView(inflater.context).also { webView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        arguments.getString("url")?.let { webView.browser?.loadUrl(it) }
        arguments.getString("page_id")?.let { pageId ->
            viewLifecycleOwner.lifecycleScope.launch {
                val page = runCatching {
                    WebviewRepository(ApiClient.getApiService(requireContext())).getPageDetailsCoroutine(StoreApi.PAGE_DETAILS, pageId, "")
                }.getOrNull() as? Map<*, *>
                if (page == null) webView.showNoInternetView()
                else webView.browser?.loadDataWithBaseURL(
                    ApiClient.storeBaseUrl(requireContext()), page["content"].toString(), "text/html", "utf-8", null
                )
            }
        }
    }
}
