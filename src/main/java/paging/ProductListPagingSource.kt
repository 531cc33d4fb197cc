/*
 * Builds on ProductPagingSource through its two hooks: query merges the filters into each page's
 * request, and onLoaded forwards each page to the listener.
 */
package paging

import app.talvonia.android.network.models.asyncDashboard.Value
import repository.ProductRepository

/**
 * A product list page source that adds the chosen filters when [isFiltered] and tells [listener]
 * about each page it loads.
 */
class ProductListPagingSource(
    repository: ProductRepository,
    url: String,
    params: HashMap<String, Any>,
    private val listener: ProductLoadListener,
    private val isFirstLoad: Boolean,
    private val filterParams: HashMap<String, Any>,
    private val isFiltered: Boolean
) : ProductPagingSource(repository, url, params) {

    /**
     * putAll runs after page and per_page are set, so a filter with either key overrides them.
     */
    override fun query(page: Int, perPage: Int) =
        super.query(page, perPage).apply { if (isFiltered) putAll(filterParams) }

    /**
     * isFirstLoad is fixed per source, so every page this source loads reports the same flag.
     */
    override fun onLoaded(page: Int, products: List<Value>) =
        listener.onProductsLoaded(page, products, isFirstLoad)
}
