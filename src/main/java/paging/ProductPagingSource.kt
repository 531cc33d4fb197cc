/*
 * Each load builds a query from the fixed params plus page and per_page, fetches one page from the
 * repository, lets subclasses see it through onLoaded, and returns it through pageOf with its
 * neighbour keys.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.talvonia.android.network.models.asyncDashboard.Value
import repository.ProductRepository

/** Pages through the products at [url] with the query [params]. */
open class ProductPagingSource(
    private val repository: ProductRepository,
    private val url: String,
    private val params: HashMap<String, Any>
) : PagingSource<Int, Value>() {

    /** The query for one page: the given params with page and per_page. */
    protected open fun query(page: Int, perPage: Int): HashMap<String, Any> =
        HashMap(params).apply {
            // Working on a copy leaves the constructor's map unchanged across pages and refreshes.
            put("page", page)
            put("per_page", perPage)
        }

    /**
     * A hook that does nothing here; it runs only after a fetch that did not throw.
     */
    protected open fun onLoaded(page: Int, products: List<Value>) {}

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> = try {
        val page = params.key ?: 1
        val products = repository.getProducts(url, query(page, params.loadSize))
        // An exception thrown in onLoaded also ends as a LoadResult.Error, and the page is
        // dropped.
        onLoaded(page, products)
        pageOf(products, page, params.loadSize)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? = null
}
