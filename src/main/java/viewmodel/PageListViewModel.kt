/*
 * The flow is cold: it reads url and params only when collected. Callers must set both before
 * collecting, and any change applies to the next collection.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.flow
import repository.PageListRepository
import repository.getPaginatedPages

/** The page list: [pages] loads the page given in [params] from [url] at each collection. */
class PageListViewModel(val repository: PageListRepository) : ViewModel() {
    var url: String = ""
    /**
     * By default it asks for page 1, with 20 pages per request.
     */
    var params: HashMap<String, Any> = hashMapOf("page" to 1, "per_page" to 20)

    val pages = flow { emit(repository.getPaginatedPages(url, params)) }
}
