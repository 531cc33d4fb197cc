package ui.products

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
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
import common.AppColors
import theme.AppTheme
import common.TextLoadingUtils
import helpers.ProductHelper
import ui.common.ProductDetailNavListener

/**
 * Binds one product card to a row view. The fragment supplies context, ratings switch, store
 * defaults and stock settings. Position and list are passed in but not read.
 */
internal class ProductViewBinder(
    private val fragment: HomeFragment2
) : (Int, Value, List<Value?>, View) -> Unit {

    override fun invoke(`position`: Int, `value`: Value, `list`: List<Value?>, `view`: View): Unit {
            val productImage = view.findViewById<ImageView>(R.id.iv_product)
            val productRatingBar = view.findViewById<RatingBar>(R.id.rb_product)
            val tvTitle = view.findViewById<TextView>(R.id.tv_product_title)
            val tvReviews = view.findViewById<TextView>(R.id.tv_review_count)
            val tvOldPrice = view.findViewById<TextView>(R.id.tv_old_price)
            val tvNewPrice = view.findViewById<TextView>(R.id.tv_new_price)
            val tvQuantity = view.findViewById<TextView>(R.id.tv_quantity)
            val cvPercentage = view.findViewById<RelativeLayout>(R.id.cv_product_percentage)
            val tvPercentage = view.findViewById<TextView>(R.id.tv_discount_percent)
            val llProductParent = view.findViewById<RelativeLayout>(R.id.rl_sale_product_parent)
            val ivHeart = view.findViewById<ImageView>(R.id.iv_heart)
            val cardAddToCart = view.findViewById<RelativeLayout>(R.id.rl_cart)

            val ivAddToCart = view.findViewById<ImageView>(R.id.iv_add_to_cart)

            val ivMinus = view.findViewById<ImageView>(R.id.iv_minus)
            val ivPlus = view.findViewById<ImageView>(R.id.iv_plus)
            val tvCartQuantity = view.findViewById<TextView>(R.id.tv_cart)

            val ivDiscountCurve = view.findViewById<ImageView>(R.id.iv_discount_percentage)
            // Apply theme colors
            llProductParent.setBackgroundColor(AppColors.parseColor(AppColors.productCardBackground))
            tvTitle.setTextColor(AppColors.parseColor(AppColors.primaryTextColor))
            tvReviews.setTextColor(AppColors.parseColor(AppColors.secondaryTextColor))
            tvOldPrice.setTextColor(AppColors.parseColor(AppColors.secondaryTextColor))
            tvNewPrice.setTextColor(AppColors.parseColor(AppColors.primaryTextColor))
            //Apply theme color to plus, minus and add to cart
            val changeableControlsTintColor = AppColors.parseColor(
                if (AppColors.themeMode
                    == AppTheme.ThemeMode.DARK
                ) AppColors.darkControlColor else AppColors.lightControlColor
            )
            ivMinus.setColorFilter(changeableControlsTintColor)
            ivPlus.setColorFilter(changeableControlsTintColor)
            ivAddToCart.setColorFilter(changeableControlsTintColor)
            val cartQuantityTextColor = AppColors.parseColor(
                if (AppColors.themeMode
                    == AppTheme.ThemeMode.DARK
                ) AppColors.darkControlColor else AppColors.lightControlColor
            )
            tvCartQuantity.setTextColor(cartQuantityTextColor)

            // Show or hide wishlist heart
            if (ProductHelper.isWishlistEnabled) {
                ivHeart.visibility = View.VISIBLE
            } else {
                ivHeart.visibility = View.GONE
            }

            // Check if user is logged in
            val sharedPreferences = fragment.requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
            )
            // With no stored flag the user counts as logged out.
            val isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false)

            if (!isLoggedIn) {
                ivHeart.setImageDrawable(
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_heart)
                )
            } else {
                // ApiData.instance is created on demand here and again before the settings and
                // cart reads, so each read works whichever runs first.
                if (ApiData.instance == null) {
                    ApiData.instance = ApiData()
                }
                val wishlistItems = ApiData.instance!!.getWishlist(fragment.requireContext())

                // Check whether this product is already in the wishlist
                val productId = `value`.id.toString()

                // Wishlist entries are matched as text, so the numeric id is turned into a string
                // first. A logged-out user always sees the empty heart.
                if (wishlistItems.contains(productId)) {
                    ivHeart.setImageDrawable(
                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_heart_red)
                    )
                } else {
                    ivHeart.setImageDrawable(
                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_heart)
                    )
                }
            }

            // Set click listener on heart icon
            ivHeart.setOnClickListener(
                HeartClickListener(
                fragment,
                `value`,
                ivHeart
            )
            )
        fragment.setDiscountPercentage(
            `value`,
            cvPercentage,
            tvPercentage,
            ivDiscountCurve
        )
        //Load the first product image
        val imagesList = `value`.images
        // Only the first image is loaded. A null or empty list shows the placeholder, so a recycled
        // card drops the image of the product it showed before.
        if (imagesList?.isNotEmpty() == true) {
            val imageObject = imagesList[0]
            loadImageWithShimmer(
                productImage,
                imageObject.src
            )
        } else {
            productImage.dispose()
            productImage.setImageResource(AppColors.placeholderImage())
        }

        //Show hide reviews and rating
        productRatingBar.rating = parseFloatOrZero(`value`.average_rating)
        tvTitle.text = `value`.name.fromHtmlLegacy()

        // The title is shown at once from the decoded name, then replaced when the translation
        // callback delivers.
        TextLoadingUtils.translate(
            `value`.name.fromHtmlLegacy(),
            TextViewTextSetter(tvTitle)
        )
        // For example, a rating_count of 12 shows as "(12)".
        tvReviews.text = "(${`value`.rating_count})"

        productRatingBar.setVisible(fragment.showRatings)
        tvReviews.setVisible(fragment.showRatings)

        //Calculate Prices for the product and show it
        val defaultData = fragment.defaultData
        val (regularPrice, salePrice) = ProductHelper.getPrices(
            `value`,
            defaultData
        )
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val settings = ApiData.instance!!.getSettings(fragment.requireContext())

        // A missing currency symbol becomes empty. The symbol may hold HTML entities, so it is
        // decoded to plain text before formatting; "&amp;" becomes "&".
        val currencySymbol = defaultData.currency_symbol ?: ""
        val decodedCurrencySymbol = Html.fromHtml(currencySymbol, Html.FROM_HTML_MODE_COMPACT).toString()

        val convertedRegularPrice = ProductHelper.formatPrice(
            regularPrice,
            settings,
            decodedCurrencySymbol
        )
        val convertedSalePrice = ProductHelper.formatPrice(
            salePrice,
            settings,
            decodedCurrencySymbol
        )
        // Show the struck-through old price when the product is on sale
        if (regularPrice.isNotEmpty() && `value`.on_sale && regularPrice != "0.0") {
            tvOldPrice.visibility = View.VISIBLE
            tvOldPrice.setStrikeThroughText(convertedRegularPrice)
        } else {
            // A recycled card may show another product's old price.
            tvOldPrice.visibility = View.GONE
        }
        //Set the sale price as new product
        tvNewPrice.text = convertedSalePrice

        // Show stock status text
        val stockData = ProductHelper.getStockStatus(fragment.requireContext(), `value`, fragment.stockDisplayType)
        val stockText = stockData.first
        val inStock = stockData.second

        // Null or empty stock text clears tvQuantity.
        if (!stockText.isNullOrEmpty()) {
            TextLoadingUtils.translate(
                stockText, TextViewTextSetter(tvQuantity)
            )
            // Set text color based on stock
            if (inStock) {
                tvQuantity.setTextColor(
                    fragment.requireContext().getColor(R.color.in_stock)
                )
            } else {
                tvQuantity.setTextColor(
                    fragment.requireContext().getColor(R.color.out_of_stock)
                )
            }
        } else {
            tvQuantity.text = ""
        }

        //Show cart button only for simple products with a known, non-zero stock quantity
        val theme = defaultData.theme
        // Both settings count as on only when exactly 1. A missing theme or setting reads as 0,
        // i.e. off.
        val enableWebView = (theme?.app_settings?.product_settings?.enable_web_view_interface_bool?:0) == 1
        val addToCartOnListing = (theme?.app_settings?.product_settings?.show_add_to_cart_on_listing_page?:0) == 1
        // The cart control needs a non-null, non-zero stock_quantity, type "simple", listing
        // add-to-cart on and the web view interface off. Otherwise INVISIBLE keeps its layout
        // space so cards stay aligned.
        if (`value`.stock_quantity != null && `value`.stock_quantity != 0) {
            cardAddToCart.visibility = if (`value`.type?.isNotEmpty() == true && `value`.type == "simple" && addToCartOnListing && !enableWebView) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        } else {
            cardAddToCart.visibility = View.INVISIBLE
        }
        cardAddToCart.setOnClickListener(
            CartButtonListener(
                fragment,
                `value`,
                ivAddToCart,
                cardAddToCart
            )
        )

        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val cartItems = ApiData.instance!!.getCartItems(fragment.requireContext()) // Fetch cart items
        // The cart entry is matched by product id. With no match, indexOfFirst gives -1 and the
        // quantity stays 0.
        val cartIndex = cartItems.indexOfFirst { it.id == `value`.id }
        var cartQuantity = 0
        val itemExistsInCart=cartIndex >=0
        if (cartIndex >= 0) {
            cartQuantity = cartItems[cartIndex].quantity.toInt()
        }
        // A matched entry with quantity 0 or less is shown the same as an absent one: add button
        // only.
        if (itemExistsInCart && cartQuantity > 0) {
            // Item exists in the cart with a quantity greater than 0
            ivAddToCart.visibility = View.GONE
            tvCartQuantity.visibility = View.VISIBLE
            tvCartQuantity.text = cartQuantity.toString()
            ivPlus.visibility = View.VISIBLE
            ivMinus.visibility = View.VISIBLE
        } else {
            // Item does not exist in the cart
            ivAddToCart.visibility = View.VISIBLE
            tvCartQuantity.visibility = View.GONE
            ivPlus.visibility = View.GONE
            ivMinus.visibility = View.GONE
        }
            ivAddToCart.setOnClickListener(
                AddButtonListener(
                ivAddToCart,
                ivPlus,
                ivMinus,
                tvCartQuantity,
                `value`,
                fragment
            )
            )
            // Set OnClickListener for plusClickListener
            ivPlus.setOnClickListener(
                PlusClickListener(
                fragment,
                tvCartQuantity,
                `value`,
                cardAddToCart
            )
            )

            // Set OnClickListener for minusClickListener
            ivMinus.setOnClickListener(
                MinusClickListener(
                ivAddToCart,
                ivPlus,
                ivMinus,
                tvCartQuantity,
                `value`,
                fragment
            )
            )
        // Open product details
        llProductParent.setOnClickListener(
            ProductDetailNavListener(
                fragment,
                `value`
            )
        )
    }
}
