/*
 * Works like ProductPagingSource but calls the API directly through the repository's apiInterface
 * and headers, building each page's query from a fresh copy of filters.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.talvonia.android.network.models.reviews.ReviewDataItem
import repository.ReviewsRepository

/** Pages through a product's reviews: [url] is the reviews address, [filters] extra filters. */
class ReviewPagingSource(
    private val repository: ReviewsRepository,
    private val url: String,
    private val filters: HashMap<String, Any>
) : PagingSource<Int, ReviewDataItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReviewDataItem> = try {
        val page = params.key ?: 1
        // page and per_page are put after the copy, so they override any such keys in filters.
        val query = HashMap(filters).apply {
            put("page", page)
            put("per_page", params.loadSize)
        }
        // headers() is called on every load, so a header change applies from the next page on.
        val reviews = repository.apiInterface.getProductReviews(url, query, repository.headers())
        pageOf(reviews, page, params.loadSize)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * Without a refresh key, a refresh reloads from page 1 rather than near the visible position.
     */
    override fun getRefreshKey(state: PagingState<Int, ReviewDataItem>): Int? = null
}
