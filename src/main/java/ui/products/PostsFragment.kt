/*
 * Pages through the store's blog posts into an AMSPostListComposeView. The fragment acts as its
 * listener and controller. page counts the pages loaded so far, onLoadMore asks for the next one,
 * and clearItems and onRefresh start over from the first. Selecting a post opens it in
 * ExternalUrlFragment.
 */
package ui.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.baselibrary.postlist.PostListActions
import app.baselibrary.postlist.ProductListItem
import com.obvomex.baselibrary.custompost.AMSPostListComposeView
import kotlinx.coroutines.launch
import network.ApiClient
import network.StoreApi
import repository.WebviewRepository
import repository.getPostDetailsCoroutine

/** The store's blog: its posts page by page in the post list view. */
class PostsFragment : Fragment(), AMSPostListComposeView.Listener, AMSPostListComposeView.Controller {
    /**
     * Lazy, so the context is needed only at the first request, which happens after the view
     * exists.
     */
    private val api by lazy { ApiClient.getApiService(requireContext()) }
    /**
     * The number of pages loaded so far. Zero means none, so the next request asks for page 1.
     */
    private var page = 0
    lateinit var postList: AMSPostListComposeView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AMSPostListComposeView(inflater.context).also {
            it.listener = this
            it.controller = this
            // Keeps the view's existing click handler but supplies the store's base URL to the
            // actions.
            it.actions = PostListActions(it.actions.onItemClick, ApiClient.storeBaseUrl(inflater.context))
            postList = it
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = onLoadMore()

    override fun onLoadMore() {
        postList.isLoading = true
        viewLifecycleOwner.lifecycleScope.launch {
            // With page at 2, this asks for page 3, with the view's fixed page size.
            val posts = runCatching { api.getPages(StoreApi.POSTS, hashMapOf(), hashMapOf("page" to page + 1, "per_page" to AMSPostListComposeView.PAGE)) }
            // A failure leaves page unchanged, so the next onLoadMore retries the same page.
            postList.hasError = posts.isFailure
            // Posts are appended. The post id fills both of the first two ProductListItem fields.
            posts.getOrNull()?.let { found ->
                page++
                postList.items += found.map { ProductListItem(it.id.toString(), it.id.toString(), it.title?.rendered, null) }
            }
            postList.isLoading = false
        }
    }

    override fun clearItems() {
        // Resetting to zero makes the next load fetch page 1 again.
        page = 0
        postList.items.clear()
    }

    override fun onRefresh() {
        clearItems()
        onLoadMore()
    }

    override fun onItemClick(item: ProductListItem) = onItemSelected(item)

    /** Opens the post in the web view, with its content from the store. */
    override fun onItemSelected(item: ProductListItem) {
        parentFragmentManager.beginTransaction()
            .replace(id, ExternalUrlFragment().apply { arguments = bundleOf("post_id" to item.id) })
            .addToBackStack(null).commit()
    }

    /** Loads the post's page; the row shows whether that worked. */
    override fun onItemAction(id: String, callBack: (Boolean) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The callback gets true only if fetching the post's details did not throw. The
            // fetched content itself is not used.
            callBack(runCatching { WebviewRepository(api).getPostDetailsCoroutine(StoreApi.POST_DETAILS, hashMapOf("post_id" to id)) }.isSuccess)
        }
    }
}
