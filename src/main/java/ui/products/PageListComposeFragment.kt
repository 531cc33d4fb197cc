/*
 * Shows the store's pages as a Compose LazyColumn, backed by a PageListViewModel that combines the
 * API, the local database and a connectivity check. Tapping a row swaps this fragment for an
 * ExternalUrlFragment that loads that page.
 */
package ui.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.talvonia.android.base.AppDatabase
import app.talvonia.android.network.models.pagesData.PagesDataItem
import databinding.PageListBinding
import kotlinx.coroutines.launch
import network.ApiClient
import network.ConnectivityChecker
import network.StoreApi
import repository.PageListRepository
import viewmodel.PageListViewModel

/** The store's pages; tapping one shows it in the web view. */
class PageListComposeFragment : Fragment() {
    /**
     * The JvmName avoids a clash with getViewModel. The repository takes the API service, the
     * AppDatabase singleton and a ConnectivityChecker.
     */
    @get:JvmName("viewModelValue") private val viewModel: PageListViewModel by viewModels {
        viewModelFactory {
            initializer {
                val context = requireContext()
                PageListViewModel(PageListRepository(ApiClient.getApiService(context), AppDatabase.getInstance(context), ConnectivityChecker(context)))
            }
        }
    }
    /**
     * Holds the binding only between onCreateView and onDestroyView.
     */
    private var binding: PageListBinding? = null

    fun getViewModel() = viewModel
    /**
     * Throws outside the view's lifetime, because binding is null before creation and after
     * destruction.
     */
    fun getBinding() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PageListBinding.inflate(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The URL is set before getAllPages runs in the coroutine below, so the load uses the
        // pages endpoint.
        viewModel.url = StoreApi.PAGES
        viewLifecycleOwner.lifecycleScope.launch { getAllPages() }
    }

    @Composable
    fun PageList(pages: List<PagesDataItem>) {
        LazyColumn {
            items(pages) { page ->
                Text(page.title?.rendered.orEmpty(), Modifier.fillMaxWidth().clickable {
                    // Replacing this fragment's own container and adding to the back stack means
                    // Back returns to the list.
                    parentFragmentManager.beginTransaction()
                        .replace(id, ExternalUrlFragment().apply { arguments = bundleOf("page_id" to page.id.toString()) })
                        .addToBackStack(null).commit()
                }.padding(16.dp))
            }
        }
    }

    override fun onDestroyView() {
        // The reference is dropped before super, so the destroyed view hierarchy is not kept
        // alive.
        binding = null
        super.onDestroyView()
    }
}
