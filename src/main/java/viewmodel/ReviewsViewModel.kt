package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.talvonia.android.network.models.reviewRating.ReviewRatingData
import app.talvonia.android.network.models.submitReview.SubmitReviewData
import paging.ReviewPagingSource
import repository.ReviewsRepository
import resource.Resource

class ReviewsViewModel(val reviewRepository: ReviewsRepository) : ViewModel() {
    /**
     * The source factory reads these each time it builds a source, so changes apply from the next
     * source on.
     */
    var ratingProductId: String = ""
    var requestParams = HashMap<String, Any>()
    val ratingState: ai.i0_2

    /**
     * Runs before ratingResult and submitReviewResult are set, since they are declared below; this
     * block must not use them.
     */
    init {
        val pagingConfig = n4.y1_2()
        // Reads the current product id and params each time a new source is needed.
        val pagingSourceFactory = { ReviewPagingSource(reviewRepository, ratingProductId, requestParams) }
        val pageFetcher = n4.a1_2(
            if (pagingSourceFactory is n4.v2_2) n4.w1_2(pagingSourceFactory) else n4.x1_2(pagingSourceFactory, null),
            null,
            pagingConfig,
        )
        ratingState = n4.l_2.a(pageFetcher.f, viewModelScope)
    }

    val ratingResult = androidx.lifecycle.t<Resource<ReviewRatingData>>()
    val submitReviewResult = androidx.lifecycle.t<Resource<SubmitReviewData>>()


}
