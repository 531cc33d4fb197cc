package ui.products

import app.talvonia.android.network.models.pagesData.PagesData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each emitted page list in the fragment's page list view.
 */
class GetAllPagesCollector(val owner: PageListComposeFragment) : FlowCollector<PagesData?> {
    override suspend fun emit(value: PagesData?) {
        // Each emission shows its pages in the binding's list
        owner.getBinding().pageList
            .setContent { owner.PageList(value.orEmpty()) }
    }
}
