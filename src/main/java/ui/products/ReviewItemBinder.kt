/*
 * Fills one review row's card with a review's reviewer name, approval badge, star rating,
 * formatted date and description, coloured from a ReviewStyle. It is a four-argument function
 * object, so an instance can be passed wherever a row-binding lambda of that shape is expected.
 * Colours are applied first. Each text then follows the same path: it is set on its view, and the
 * same value goes to TextLoadingUtils.translate with a TextViewTextSetter for that view. The
 * position and list arguments are never read.
 */
package ui.products

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import app.talvonia.android.R
import app.talvonia.android.network.models.reviews.ReviewDataItem
import app.util.fromHtmlLegacy
import app.util.formatThenParseDouble
import app.util.setVisible
import com.google.android.material.card.MaterialCardView
import helpers.ProductHelper
import common.TextLoadingUtils

/**
 * One style instance serves every row this binder fills, so all cards share its colours and date
 * format.
 */
class ReviewItemBinder(val reviewStyle: ReviewStyle) :
    (Int, ReviewDataItem, List<ReviewDataItem>, View) -> Unit {
    override fun invoke(
        position: Int, item: ReviewDataItem,
        list: List<ReviewDataItem>, view: View
    ) {
        // Views are looked up on each call, so every ID must exist in the row layout, or the first
        // use of that view throws.
        val cvReview = view.findViewById<MaterialCardView>(R.id.cv_review)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvVerified = view.findViewById<TextView>(R.id.tv_verified)
        val rbReviews = view.findViewById<RatingBar>(R.id.rb_reviews)
        val tvReviewDate = view.findViewById<TextView>(R.id.tv_review_date)
        val tvDescription = view.findViewById<TextView>(R.id.tv_description)
        val tvNumOfReviews = view.findViewById<TextView>(R.id.tv_number_of_reviews)

        // toArgb turns each Compose Color into the packed int that the classic View setters take.
        tvName.setTextColor(reviewStyle.textColor.toArgb())
        tvVerified.setTextColor(reviewStyle.dateColor.toArgb())
        tvReviewDate.setTextColor(reviewStyle.dateColor.toArgb())
        tvDescription.setTextColor(reviewStyle.textColor.toArgb())
        tvNumOfReviews.setTextColor(reviewStyle.countColor.toArgb())
        cvReview.setBackgroundColor(reviewStyle.backgroundColor.toArgb())
        cvReview.strokeColor = reviewStyle.strokeColor.toArgb()


        // Set Reviewer name

        tvName.run {
            // Text is set directly first, then the same value goes to TextLoadingUtils.translate with a
            // callback for this view.
            text = item.reviewer
            TextLoadingUtils.translate(
                item.reviewer,
                TextViewTextSetter(tvName)
            )
        }
        // The badge is requested only when status equals "approved" exactly; the comparison is
        // case-sensitive, so any other value hides it.
        tvVerified.setVisible(item.status == "approved")
        rbReviews.rating = item.rating
        // Set the review date
        val inputDateStr = item.date_created
        // The output pattern comes from the style's default data, and the conversion of the raw
        // date_created string is left to ProductHelper.
        val outputPattern =
            ProductHelper.toDatePattern(reviewStyle.defaultData.date_format)
        val outputDateStr = ProductHelper.formatDate(inputDateStr, outputPattern)

        tvReviewDate.run {
            text = outputDateStr
            TextLoadingUtils.translate(
                outputDateStr,
                TextViewTextSetter(tvReviewDate)
            )
        }


        //set rev desc
        val reviewHtml = item.review
        // This label shows the rating value itself, passed as text through formatThenParseDouble
        // with a one-decimal pattern.
        tvNumOfReviews.text =
            item.rating.toString().formatThenParseDouble("%.1f").toString()
        // Only literal lowercase <p> and </p> tags are stripped; other markup stays for
        // fromHtmlLegacy, and newlines survive for the split below.
        val reviewWithoutParagraphs = reviewHtml.replace("<p>", "").replace("</p>", "")
        // Multi-line reviews show only their first line
        if (reviewWithoutParagraphs.contains("\n")) {
            // The end index is exclusive, so "Great\nFast" becomes "Great", and a leading newline
            // leaves an empty string.
            reviewWithoutParagraphs
                .substring(
                    0,
                    reviewWithoutParagraphs.indexOf("\n")
                ).run {
                    tvDescription.text = fromHtmlLegacy(this@run)
                    // Translation gets the HTML-converted text, not the raw markup.
                    TextLoadingUtils.translate(
                        fromHtmlLegacy(this@run),
                        TextViewTextSetter(tvDescription)
                    )
                }
        } else {
            // Single-line reviews use the full-length review instead of the first line.
            reviewWithoutParagraphs.run {
                tvDescription.text = fromHtmlLegacy(this@run)
                TextLoadingUtils.translate(
                    fromHtmlLegacy(this@run),
                    TextViewTextSetter(tvDescription)
                )
            }
        }

    }

}
