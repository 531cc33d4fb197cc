package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.talvonia.android.network.models.reviews.ReviewDataItem
import repository.ReviewsRepository

/** Pages through a product's reviews: [productId] is the reviews address, [params] extra filters. */
class ReviewPagingSource(
    private val repository: ReviewsRepository,
    private val productId: String,
    private val params: HashMap<String, Any>
) : PagingSource<Int, ReviewDataItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReviewDataItem> = try {
        val page = params.key ?: 1
        val query = HashMap(this.params).apply {
            put("page", page)
            put("per_page", params.loadSize)
        }
        val reviews = repository.apiInterface.getProductReviews(productId, query, repository.buildParams())
        pageOf(reviews, page, params.loadSize)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, ReviewDataItem>): Int? = null
}
