/*
 * Shows related products in a RecyclerView, with one ComposeView per row that draws
 * RelatedProductItem. Theme colors and typography are computed once, when the adapter is
 * constructed. The helper methods turn a ProductListItem into display strings, colors, flags and
 * numbers. The adapter passes itself to RelatedProductItem, so the composable reads these fields
 * and helpers directly. Each bind replaces the row's Compose content with the product at that
 * position.
 */
package app.baselibrary.postlist

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.talvonia.android.R
import logging.Logger
import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import common.AppColors
import theme.AppTheme
import ui.products.ProductDetailFragment

class RelatedProductsAdapter(
    context: Context,
    listener: ProductDetailFragment,
    items: ArrayList<ProductListItem>,
    onItemAction: (ProductListItem, Boolean, Int) -> Unit
) : RecyclerView.Adapter<RelatedProductsAdapter.ComposeHolder>() {

    /**
     * The fragment is stored only as a PostListListener, so the row UI sees just that interface.
     */
    val listener: PostListListener = listener
    /**
     * This is the same ArrayList the caller passed, exposed read-only, so getItemCount and
     * onBindViewHolder read it live.
     */
    val items: List<ProductListItem> = items
    val onItemAction: (ProductListItem, Boolean, Int) -> Unit = onItemAction

    /**
     * Every color below is picked when the adapter is created, so a later themeMode change shows
     * only after a new adapter is built.
     */
    val backgroundColor = AppColors.primaryColor()
    val titleColor = if (AppColors.themeMode == AppTheme.ThemeMode.DARK) AppColors.darkTextColor else AppColors.lightTextColor
    val priceColor = if (AppColors.themeMode == AppTheme.ThemeMode.DARK) AppColors.darkPriceColor else AppColors.lightPriceColor
    val subtitleColor = if (AppColors.themeMode == AppTheme.ThemeMode.DARK) AppColors.darkTextColor else AppColors.lightSubtitleColor
    val badgeColor = if (AppColors.themeMode == AppTheme.ThemeMode.DARK) AppColors.darkBorderColor else AppColors.lightBadgeColor
    val dividerColor = if (AppColors.themeMode == AppTheme.ThemeMode.DARK) AppColors.darkBorderColor else AppColors.lightSubtitleColor
    val cardColor = AppColors.primaryColor()
    val shadowColor = AppColors.blend(AppColors.baseShadowColor, AppColors.shadowOverlayColor)

    val typography: Typography

    init {
        // Normal, Light and Medium all map to the regular font file, and SemiBold maps to the bold
        // file. Bold, which h1 and h6 use, is not listed, so Compose picks the nearest listed
        // weight.
        val fontFamily = FontFamily(
            Font(R.font.axiforma_regular, FontWeight.Normal),
            Font(R.font.axiforma_regular, FontWeight.Light),
            Font(R.font.axiforma_regular, FontWeight.Medium),
            Font(R.font.axiforma_bold, FontWeight.SemiBold)
        )
        // Only h1 to h6 are set here, and every other Typography style keeps its Material default.
        typography = Typography(
            h1 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily),
            h2 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, fontFamily = fontFamily),
            h3 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily),
            h4 = TextStyle(fontSize = 9.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily),
            h5 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily),
            h6 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily)
        )
    }

    /**
     * The button shows only for simple products that are orderable and not disabled, with a
     * stock other than 0 and a stock label that is present and not "Out of stock".
     */
    fun isAddToCartVisible(item: ProductListItem): Boolean {
        // This logs on every call, including each time the row recomposes.
        Logger.log("ValueOfCartVisibility", item.title + " ->>>>>>>>> " + item.stockStatus + " :: " + item.quantity + " :: " + item.productType + " :: " + item.isPurchasable + " :: " + item.isHidden)
        return item.stock != 0 && item.stockStatus.isNotEmpty() && item.stockStatus != "Out of stock" && !item.productType.isNullOrEmpty() && item.productType == "simple" && item.isPurchasable && !item.isHidden
    }

    // Returns background, textColor and percentage text of the discount badge
    fun buildDiscountLabel(item: ProductListItem): Triple<String, String, String> {
        val label: String
        var percent: String
        val textColor: String
        // When no discount is shown, all three parts are empty. Otherwise the textColor is always
        // discountText. The percent is a bare "%" unless discountType is non-zero and
        // discountPercent is a non-zero number, e.g. "15" gives "15%".
        if (item.showDiscount) {
            label = item.discountLabel
            percent = "%"
            if (item.discountType == 0) {
                textColor = item.discountText
            } else if (item.discountPercent.isNotEmpty() && item.discountPercent.toDouble() != 0.0) {
                textColor = item.discountText
                percent = item.discountPercent + "%"
            } else {
                textColor = item.discountText
            }
        } else {
            label = ""
            textColor = ""
            percent = ""
        }
        return Triple(label, textColor, percent)
    }

    // Returns the main price text and, when on sale, the struck-through regular price first
    fun buildPriceText(item: ProductListItem): Pair<String, String> {
        // A regular price that does not parse, such as "$20", counts as 0, which sends a sale item
        // to the sale-price-only branch.
        val regularAmount = item.regularPrice.toFloatOrNull() ?: 0.0f
        val regularPrice = item.regularPrice
        val salePrice = item.salePrice
        var first: Spanned = Html.fromHtml("", Html.FROM_HTML_MODE_COMPACT)
        var second: Spanned = Html.fromHtml("", Html.FROM_HTML_MODE_COMPACT)
        // Example: regular "20", sale "15" and onSale give first "20" and second "15". If regular
        // is "0" or onSale is false, first holds "15" and second stays empty. With no sale price,
        // first is "20".
        if (!item.salePrice.isNullOrEmpty()) {
            if (regularAmount != 0.0f && item.onSale) {
                first = Html.fromHtml("<s><font color='#a1a1a1'>" + regularPrice + "</font></s>", Html.FROM_HTML_MODE_COMPACT)
                second = Html.fromHtml("<font color='#000000'> " + salePrice + "</font>", Html.FROM_HTML_MODE_COMPACT)
            } else {
                first = Html.fromHtml("<font color='#000000'> " + salePrice + "</font>", Html.FROM_HTML_MODE_COMPACT)
            }
        } else if (item.regularPrice.isNotEmpty()) {
            first = Html.fromHtml("<font color='#000000'>" + regularPrice + "</font>", Html.FROM_HTML_MODE_COMPACT)
        }
        // Plain text is returned. The second parse decodes entities once more, e.g. a price
        // written as "&amp;amp;" ends as "&".
        return Pair(
            Html.fromHtml(first.toString(), Html.FROM_HTML_MODE_COMPACT).toString(),
            Html.fromHtml(second.toString(), Html.FROM_HTML_MODE_COMPACT).toString()
        )
    }

    /**
     * The flag says whether the rating shows, and the text is the count in parentheses, e.g. 12
     * gives "(12)".
     */
    fun buildRatingLabel(item: ProductListItem): Pair<Boolean, String> {
        return if (item.showRating) {
            val count = item.ratingCount.toString()
            if (count.isNotEmpty()) Pair(true, "(" + item.ratingCount + ")") else Pair(true, "")
        } else {
            Pair(false, "")
        }
    }

    fun parseRating(item: ProductListItem): Float {
        val rating = item.rating
        // A null or empty rating gives 0. Non-numeric text makes toFloat throw
        // NumberFormatException.
        return if (!rating.isNullOrEmpty()) rating.toFloat() else 0.0f
    }

    // Returns text color and background color of the stock status
    fun pickStatusColors(item: ProductListItem): Pair<String, String> {
        val inStock = item.inStock
        // Colors are hex strings: green text on pale green when in stock, and red text on pale red
        // otherwise.
        val background = if (inStock) "#eefff4" else "#fff1f2"
        val text = if (inStock) "#58D16C" else "#ff0000"
        return Pair(text, background)
    }

    fun pickStockLabel(item: ProductListItem): String {
        // The label appears only in stockVisibility 1; any other mode hides it.
        return if (item.stockVisibility == 1 && item.stockStatus.isNotEmpty()) item.stockStatus else ""
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ComposeHolder {
        // Each row gets a new ComposeView that fills the parent's width and wraps its content's
        // height.
        return ComposeHolder(
            ComposeView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )
    }

    override fun getItemCount(): Int = items.size

    /**
     * This logs the list size on every bind, so a long scroll logs once per row shown.
     */
    override fun onBindViewHolder(holder: ComposeHolder, position: Int) {

        Logger.log("Base Library", "List size inside the adapter of related products is ----------------" + items.size)

        val item = items[position]

        // setContent replaces whatever a recycled view drew before, so a reused holder shows only
        // the product now at this position.
        holder.composeView.setContent {
            RelatedProductItem(item, this@RelatedProductsAdapter)
        }
    }

    /**
     * The holder keeps only the ComposeView, which onBindViewHolder fills with new content.
     */
    class ComposeHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView)
}
