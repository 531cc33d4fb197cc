/*
 * The id and status the store gives a submitted review.
 */
package app.talvonia.android.network.models.submitReview

data class SubmitReviewData(val id: Int, val status: String)
