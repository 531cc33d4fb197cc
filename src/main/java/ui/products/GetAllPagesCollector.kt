package ui.products

import app.talvonia.android.network.models.pagesData.PagesData
import databinding.PageListBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * Casts the binding on every emission, so it must be a PageListBinding.
 */
class GetAllPagesCollector(val owner: PageListComposeFragment) : FlowCollector<PagesData?> {
    override suspend fun emit(value: PagesData?) {
        // Each emission shows its pages in the binding's list
        (owner.getBinding() as PageListBinding).pageList
            .setContent { owner.PageList(value.orEmpty()) }
    }
}
