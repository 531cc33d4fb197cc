/*
 * Feeds Paging with catalogue pages: each load asks the repository for one numbered page of the
 * category and filters, and pageOf turns the list into a page with its neighbour keys.
 */
package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.talvonia.android.network.models.asyncDashboard.Value
import paging.pageOf
import repository.CatalogRepository

/** Pages through the catalogue of [category] (all products when empty) with [filters]. */
class CatalogPagingSource(
    private val repository: CatalogRepository,
    private val category: String,
    private val filters: HashMap<String, Any>
) : PagingSource<Int, Value>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> = try {
        // Keys are 1-based page numbers; the first load has no key and starts at page 1.
        val page = params.key ?: 1
        val products = repository.getCatalog(category, filters, page, params.loadSize)
        pageOf(products, page, params.loadSize)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * A null refresh key makes every refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? = null
}
