/*
 * Exposes a paged flow of review items, plus LiveData for the rating and submit-review results.
 * Each new ReviewPagingSource reads reviewsUrl and requestParams as they are at that moment, so
 * callers set them before collecting and then invalidate to load with new values.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.talvonia.android.network.models.reviewRating.ReviewRatingData
import app.talvonia.android.network.models.reviews.ReviewDataItem
import app.talvonia.android.network.models.submitReview.SubmitReviewData
import paging.ReviewPagingSource
import repository.ReviewsRepository
import kotlinx.coroutines.flow.Flow
import resource.Resource

class ReviewsViewModel(val reviewRepository: ReviewsRepository) : ViewModel() {
    /**
     * Empty until a caller sets it. A source created before then gets the empty url.
     */
    var reviewsUrl: String = ""
    var requestParams = HashMap<String, Any>()
    val ratingState: Flow<PagingData<ReviewDataItem>>

    init {
        // Pages of 10 items, with the other PagingConfig settings left at their defaults.
        val pagingConfig = PagingConfig(pageSize = 10)
        // Reads the current reviews url and params each time a new source is needed.
        val pagingSourceFactory = { ReviewPagingSource(reviewRepository, reviewsUrl, requestParams) }
        // cachedIn keeps loaded pages in viewModelScope, so later collectors reuse them until the
        // view model is cleared.
        ratingState = Pager(pagingConfig, pagingSourceFactory = pagingSourceFactory).flow.cachedIn(viewModelScope)
    }

    val ratingResult = MutableLiveData<Resource<ReviewRatingData>>()
    val submitReviewResult = MutableLiveData<Resource<SubmitReviewData>>()


}
