/*
 * Feeds each ListPage emitted by a flow into the adapter through submitData, one page per emit
 * call.
 */
package ui.products

import app.baselibrary.postlist.PostListComposeAdapter
import kotlinx.coroutines.flow.FlowCollector
import lists.ListPage

class ProductFlowCollector(private val adapter: PostListComposeAdapter) : FlowCollector<ListPage> {
    override suspend fun emit(value: ListPage) {
        adapter.submitData(value)
    }
}
