/*
 * Exposes the repository's catalog as a paged Flow: the Pager loads ten items per page from a
 * CatalogPagingSource, and cachedIn keeps the loaded pages for the view model's lifetime.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import datasource.CatalogPagingSource
import repository.CatalogRepository

class CatalogViewModel(private val repository: CatalogRepository) : ViewModel() {
    private val category: String = ""
    private val filters: HashMap<String, Any> = hashMapOf()

    // Paged catalog, cached in the view model's scope
    val catalogList = Pager(PagingConfig(pageSize = 10)) {
        // Category and filters are fixed here, so every new paging source gets the same query.
        CatalogPagingSource(repository, category, filters)
    }.flow.cachedIn(viewModelScope)
}
