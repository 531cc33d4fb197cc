/*
 * Binds one product card view from a product Value. It looks up all subviews by id, then applies
 * colors, the wishlist heart, the image, the translated title, the rating, the prices and the
 * stock status. Most inputs come from the HomeFragment (defaultData, showRatings,
 * stockDisplayType) and from the ApiData singleton, which is created on demand before each use.
 * Most branches write both states of a view (visible or gone, red or plain heart, text or
 * cleared), so a recycled card does not keep values from the product it showed before. Click
 * handling is wired for the heart and for the whole card.
 */
package ui.products

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import app.talvonia.android.R
import app.talvonia.android.network.ApiData
import app.talvonia.android.network.models.asyncDashboard.Value
import app.util.fromHtmlLegacy
import app.util.loadImageWithShimmer
import app.util.parseFloatOrZero
import app.util.setStrikeThroughText
import app.util.setVisible
import coil.dispose
import helpers.ProductHelper
import listeners.ViewClickListener
import common.AppColors
import common.TextLoadingUtils

/**
 * Fills one product card from a product; view must contain every view id looked up below.
 */
class ProductCardBinder(val fragment: HomeFragment) : (Int, Value, List<*>, View) -> Unit {
    override fun invoke(position: Int, product: Value, products: List<*>, view: View) {
        val productImage = view.findViewById<ImageView>(R.id.iv_product)
        val tvProductTitle = view.findViewById<TextView>(R.id.tv_product_title)
        val rbProduct = view.findViewById<RatingBar>(R.id.rb_product)
        val tvReviewCount = view.findViewById<TextView>(R.id.tv_review_count)
        val tvOldPrice = view.findViewById<TextView>(R.id.tv_old_price)
        val tvNewPrice = view.findViewById<TextView>(R.id.tv_new_price)
        val tvQuantity = view.findViewById<TextView>(R.id.tv_quantity)

        val rlProduct = view.findViewById<RelativeLayout>(R.id.rl_product)
        val ivHeart = view.findViewById<ImageView>(R.id.iv_heart)
        val cvProductPercentage = view.findViewById<RelativeLayout>(R.id.cv_product_percentage)
        val tvDiscountPercent = view.findViewById<TextView>(R.id.tv_discount_percent)
        val ivDiscountPercentage = view.findViewById<ImageView>(R.id.iv_discount_percentage)

        // The discount badge views are filled by the fragment's setDiscountPercentage from this
        // product.
        fragment.setDiscountPercentage(product, cvProductPercentage, tvDiscountPercent, ivDiscountPercentage)

        rlProduct.setBackgroundColor(AppColors.productCardBackground.toArgb())
        tvProductTitle.setTextColor(AppColors.primaryTextColor.toArgb())
        tvReviewCount.setTextColor(AppColors.secondaryTextColor.toArgb())
        tvOldPrice.setTextColor(AppColors.secondaryTextColor.toArgb())
        tvNewPrice.setTextColor(AppColors.primaryTextColor.toArgb())

        // The heart's visibility follows only the global wishlist flag, not the login state.
        if (ProductHelper.isWishlistEnabled) {
            ivHeart.visibility = View.VISIBLE
        } else {
            ivHeart.visibility = View.GONE
        }

        // Logged-out users always see the plain heart. Logged-in users see the red heart only when
        // the product id, as a string, is in the stored wishlist; for example, id 42 is matched as
        // "42".
        val sharedPrefs = fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        if (!sharedPrefs.getBoolean("isLoggedIn", false)) {
            ivHeart.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_heart))
        } else {
            // ApiData.instance is created here if it is still null, so getWishlist has an instance
            // to call.
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            val apiData = ApiData.instance!!
            val wishlist = apiData.getWishlist(fragment.requireContext())
            if (wishlist.contains(product.id.toString())) {
                ivHeart.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_heart_red))
            } else {
                ivHeart.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_heart))
            }
        }

        // A new listener is attached on each bind and replaces the one left from the card's
        // previous product.
        ivHeart.setOnClickListener(HeartClickListener(fragment, product, ivHeart))

        // Only the first image is loaded; with a null or empty list the placeholder is shown, so a
        // recycled card drops the image of the product it showed before.
        if (!product.images.isNullOrEmpty()) {
            loadImageWithShimmer(productImage, product.images!![0].src)
        } else {
            productImage.dispose()
            productImage.setImageResource(AppColors.placeholderImage())
        }

        // The title is set at once, then passed through translate with a setter that writes the
        // same view.
        tvProductTitle.text = product.name.fromHtmlLegacy()
        TextLoadingUtils.translate(product.name.fromHtmlLegacy(), TextViewTextSetter(tvProductTitle))

        rbProduct.rating = parseFloatOrZero(product.average_rating)
        // The review count is shown in parentheses; for example, a rating_count of 12 shows as
        // (12).
        tvReviewCount.text = "(${product.rating_count})"

        // The rating bar and the count are shown or hidden together by the fragment's showRatings
        // flag.
        rbProduct.setVisible(fragment.showRatings)
        tvReviewCount.setVisible(fragment.showRatings)

        // prices.first is used as the old price and prices.second as the current price.
        val prices = ProductHelper.getPrices(product, fragment.defaultData)

        // ApiData.instance is checked again, since the logged-out branch above skips creating it.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val apiData = ApiData.instance!!
        val settingsData = apiData.getSettings(fragment.requireContext())
        // The currency symbol is HTML-decoded, and a null symbol falls back to the empty literal
        // before decoding.
        val currencySymbol = Html.fromHtml(fragment.defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
        // Both prices use the same settings and symbol, so only the amounts differ.
        val regularPriceText = ProductHelper.formatPrice(prices.first, settingsData, currencySymbol)
        val salePriceText = ProductHelper.formatPrice(prices.second, settingsData, currencySymbol)

        // The old price is struck through only when its text exists, the product is on sale and
        // the text is not exactly "0.0". For example, "20" with on_sale true is shown, and "0.0"
        // is hidden.
        if (prices.first.isNotEmpty() && product.on_sale && prices.first != 0.0.toString()) {
            tvOldPrice.visibility = View.VISIBLE
            tvOldPrice.setStrikeThroughText(regularPriceText)
        } else {
            // A recycled card may show another product's old price.
            tvOldPrice.visibility = View.GONE
        }
        // The current price is always written, whether or not an old price is shown.
        tvNewPrice.text = salePriceText

        // The first value of the stock status is its text, and the second selects the in_stock or
        // out_of_stock color.
        val stockStatus = ProductHelper.getStockStatus(fragment.requireContext(), product, fragment.stockDisplayType)
        if (stockStatus.first.isNullOrEmpty().not()) {
            TextLoadingUtils.translate(stockStatus.first ?: "", TextViewTextSetter(tvQuantity))
            if (stockStatus.second) {
                tvQuantity.setTextColor(fragment.requireContext().getColor(R.color.in_stock))
            } else {
                tvQuantity.setTextColor(fragment.requireContext().getColor(R.color.out_of_stock))
            }
        } else {
            // With a null or empty stock text the quantity view is cleared, and its color is left
            // unchanged.
            tvQuantity.text = ""
        }

        // Card clicks go to a ViewClickListener built with code 2, the fragment and this product.
        rlProduct.setOnClickListener(ViewClickListener(2, fragment, product))
    }
}
