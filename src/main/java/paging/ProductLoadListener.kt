/*
 * Called once for each page fetched without error, before that page is handed to Paging.
 */
package paging

import app.talvonia.android.network.models.asyncDashboard.Value

/** Told about each page a product list loads. */
interface ProductLoadListener {
    fun onProductsLoaded(page: Int, products: List<Value>, isFirstLoad: Boolean)
}
