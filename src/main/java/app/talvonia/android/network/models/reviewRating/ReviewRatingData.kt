package app.talvonia.android.network.models.reviewRating

/** A product's average rating and how many reviews gave each star count. */
data class ReviewRatingData(val average: String, val count: Int, val rating_counts: Map<String, Int>?)
