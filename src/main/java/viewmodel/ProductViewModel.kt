/*
 * Exposes a paged product list built from request settings that the caller sets before collecting
 * products.
 */
package viewmodel

import paging.ProductListPagingSource
import paging.ProductLoadListener
import paging.ProductPagingSource
import repository.ProductRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import java.util.HashMap

class ProductViewModel(private val repository: ProductRepository) : ViewModel() {

    var url: String = ""
    var params: HashMap<String, Any> = HashMap()
    var filterParams: HashMap<String, Any> = HashMap()
    /**
     * Must be assigned before products is collected, because each new paging source reads it.
     */
    lateinit var listener: ProductLoadListener
    var isFirstLoad = true
    var isFiltered = false

    init {
        Pager(PagingConfig(pageSize = 10)) {
            ProductPagingSource(repository, url, params)
        }.flow.cachedIn(viewModelScope)
    }

    /**
     * Each new source reads the current url, params, filters and flags, so changes apply from the
     * next refresh; pages hold 10 items.
     */
    val products = Pager(PagingConfig(pageSize = 10)) {
        ProductListPagingSource(repository, url, params, listener, isFirstLoad, filterParams, isFiltered)
    }.flow.cachedIn(viewModelScope)
}
