/*
 * One review: who wrote it, its text, star rating, status and creation date.
 */
package app.talvonia.android.network.models.reviews

data class ReviewDataItem(
    val id: Int,
    val product_id: Int,
    val reviewer: String,
    val review: String,
    val rating: Float,
    val status: String,
    val date_created: String
)
