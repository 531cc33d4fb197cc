/*
 * A paging adapter that shows each ProductListItem as a ComposeView hosting ProductCard. At
 * construction it fixes colours and a typography set. Its helper functions turn raw item fields
 * into display values for cart visibility, discount, price, rating and stock, and ProductCard
 * reads these through the adapter reference passed on bind. Paging diffs rows with
 * PostDiffCallback, which PostListBaseAdapter shares.
 */
package app.baselibrary.postlist

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.view.ViewGroup
import androidx.compose.material.Typography
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.talvonia.android.R
import common.AppColors
import theme.AppTheme.ThemeMode
import androidx.paging.PagingDataAdapter
import logging.Logger

/**
 * Binds each item to its own ComposeView that renders ProductCard. Colors and typography
 * are resolved once per adapter.
 */
class PostListComposeAdapter(
    context: Context,
    val listener: PostListListener,
    val itemContent: (ProductListItem, Boolean, Int) -> Unit
) : PagingDataAdapter<ProductListItem, RecyclerView.ViewHolder>(PostDiffCallback) {

    /**
     * Each ternary below picks the dark or light variant from themeMode as it is at construction,
     * so a later theme switch is only seen by a new adapter.
     */
    internal val backgroundColor =
        AppColors.backgroundColor()
    internal val titleColor =
        if (AppColors.themeMode == ThemeMode.DARK) AppColors.darkPrimaryColor else AppColors.lightPrimaryColor
    internal val priceColor =
        if (AppColors.themeMode == ThemeMode.DARK) AppColors.darkPriceColor else AppColors.lightPriceColor
    internal val badgeColor =
        if (AppColors.themeMode == ThemeMode.DARK) AppColors.darkPrimaryColor else AppColors.lightSecondaryColor
    internal val ratingColor =
        if (AppColors.themeMode == ThemeMode.DARK) AppColors.darkSecondaryColor else AppColors.lightMutedColor
    internal val strikePriceColor =
        if (AppColors.themeMode == ThemeMode.DARK) AppColors.darkSecondaryColor else AppColors.lightSecondaryColor
    internal val cartButtonColor =
        AppColors.backgroundColor()
    internal val iconColor =
        AppColors.resolveColor(AppColors.iconPrimary, AppColors.iconSecondary)

    /**
     * This is assigned in init, which Kotlin runs before the typography property further down
     * reads it. Moving that property above init would break the read.
     */
    internal val textStyles: Typography

    init {
        // Normal, Light and Medium all map to the regular file and SemiBold to the bold file. No
        // Font is registered for FontWeight.Bold, which h1 and h6 request.
        val fontFamily = FontFamily(
            Font(R.font.axiforma_regular, FontWeight.Normal),
            Font(R.font.axiforma_regular, FontWeight.Light),
            Font(R.font.axiforma_regular, FontWeight.Medium),
            Font(R.font.axiforma_bold, FontWeight.SemiBold)
        )
        // The h slots act as size and weight presets. The typography property maps title to h6
        // (12sp bold), caption to h4, price to h3, small to h2 and counter to h5, and leaves h1
        // unmapped.
        textStyles = Typography(
            h1 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily),
            h2 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, fontFamily = fontFamily),
            h3 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily),
            h4 = TextStyle(fontSize = 9.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily),
            h5 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily),
            h6 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily)
        )
    }

    /**
     * Returns true only if every check passes: stock is not 0, status is not exactly "Out of
     * stock", productType is exactly "simple", and the item is purchasable and not hidden. For
     * example, a "variable" product with stock 5 gives false. Each call also logs the checked
     * fields.
     */
    internal fun isAddToCartVisible(item: ProductListItem): Boolean {
        Logger.log("ValueOfCartVisibility", "${item.stockStatus} :: ${item.stock} :: ${item.productType} :: ${item.isPurchasable} :: ${item.isHidden}")
        return item.stock != 0 &&
                item.stockStatus != "Out of stock" &&
                !item.productType.isNullOrEmpty() &&
                item.productType == "simple" &&
                item.isPurchasable && !item.isHidden
    }

    // (label, text, percent suffix)
    internal fun discountInfo(item: ProductListItem): Triple<String, String, String> {
        val label: String
        val textColor: String
        var percent: String
        // The second value is item.discountText in every branch, and only the suffix varies. With
        // showDiscount false, all three values are empty.
        if (item.showDiscount) {
            label = item.discountLabel
            percent = "%"
            // Type 0 keeps the bare "%" suffix. Otherwise a nonzero discountPercent such as "15"
            // or "12.5" gives "15%" or "12.5%". A non-numeric discountPercent makes toDouble throw.
            if (item.discountType == 0) {
                textColor = item.discountText
            } else if (item.discountPercent.isNotEmpty() && item.discountPercent.toDouble() != 0.0) {
                textColor = item.discountText
                percent = "${item.discountPercent}%"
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

    // Price strings rendered from HTML: the first is struck through when a sale price applies
    internal fun priceTexts(item: ProductListItem): Pair<String, String> {
        // Empty or unparseable prices count as 0, so a salePrice of "abc" drops the struck regular
        // price.
        val salePrice = item.salePrice.toFloatOrNull() ?: 0.0f
        val regularPrice = item.regularPrice.toFloatOrNull() ?: 0.0f
        val price = item.priceHtml
        val salePriceHtml = item.salePriceHtml
        var primary: Spanned = Html.fromHtml("", Html.FROM_HTML_MODE_COMPACT)
        var secondary: Spanned = Html.fromHtml("", Html.FROM_HTML_MODE_COMPACT)
        // With sale HTML, a nonzero salePrice and onSale give (regular price, sale price), while
        // any other sale HTML case gives (sale price, empty). Without sale HTML the result is
        // (priceHtml, empty), or two empty strings.
        if (!item.salePriceHtml.isNullOrEmpty()) {
            if (salePrice != 0.0f && item.onSale) {
                primary = Html.fromHtml("<s><font color='#a1a1a1'>$price</font></s>", Html.FROM_HTML_MODE_COMPACT)
                secondary = Html.fromHtml("<font color='#000000'> $salePriceHtml</font>", Html.FROM_HTML_MODE_COMPACT)
            } else {
                primary = Html.fromHtml("<font color='#000000'> $salePriceHtml</font>", Html.FROM_HTML_MODE_COMPACT)
            }
        } else if (item.priceHtml.isNotEmpty()) {
            primary = Html.fromHtml("<font color='#000000'>$price</font>", Html.FROM_HTML_MODE_COMPACT)
        }
        // Spanned.toString keeps only the text, so both results are plain strings without strike
        // or colour. The sale branches keep a leading space.
        return Pair(
            Html.fromHtml(primary.toString(), Html.FROM_HTML_MODE_COMPACT).toString(),
            Html.fromHtml(secondary.toString(), Html.FROM_HTML_MODE_COMPACT).toString()
        )
    }

    /**
     * The first value echoes showRating. The second wraps ratingCount in parentheses, so 12 gives
     * "(12)"; it is empty when showRating is false.
     */
    internal fun ratingInfo(item: ProductListItem): Pair<Boolean, String> {
        val info: Pair<Boolean, String>
        if (item.showRating) {
            val count = item.ratingCount.toString()
            info = if (count.isNotEmpty()) Pair(true, "(${item.ratingCount})") else Pair(true, "")
        } else {
            info = Pair(false, "")
        }
        return info
    }

    /**
     * A null or empty rating gives 0, and "4.5" gives 4.5f; a non-numeric string makes toFloat
     * throw.
     */
    internal fun ratingValue(item: ProductListItem): Float {
        val rating = item.rating
        return if (!rating.isNullOrEmpty()) rating.toFloat() else 0.0f
    }

    // (text color, background color)
    internal fun stockColors(item: ProductListItem): Pair<String, String> {
        // In stock gives green text on pale green; otherwise red text on pale pink, both as hex
        // strings.
        val inStock = item.inStock
        val background = if (inStock) "#eefff4" else "#fff1f2"
        val text = if (inStock) "#58D16C" else "#ff0000"
        return Pair(text, background)
    }

    /**
     * The label shows only when stockVisibility is exactly 1 and stockStatus is non-empty.
     */
    internal fun stockLabel(item: ProductListItem): String =
        if (item.stockVisibility == 1 && item.stockStatus.isNotEmpty()) item.stockStatus else ""

    // The card (ProductCard) also reads its border colour and its text styles by role.
    internal val borderColor = AppColors.resolveColor(AppColors.lightBorder, AppColors.darkBorder)
    internal val typography = CardTypography(textStyles.h6, textStyles.h4, textStyles.h3, textStyles.h2, textStyles.h5)

    class CardTypography(val title: TextStyle, val caption: TextStyle, val price: TextStyle, val small: TextStyle, val counter: TextStyle)

    class PostViewHolder(val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView)

    /**
     * Rows match by sku, so items sharing an sku count as one row. The == result then decides
     * whether a matched row is rebound.
     */
    object PostDiffCallback : DiffUtil.ItemCallback<ProductListItem>() {
        override fun areContentsTheSame(
            oldItem: ProductListItem,
            newItem: ProductListItem
        ): Boolean =
            oldItem == newItem

        override fun areItemsTheSame(
            oldItem: ProductListItem,
            newItem: ProductListItem
        ): Boolean =
            oldItem.sku == newItem.sku
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return PostViewHolder(composeView)
    }


    /**
     * Expects a loaded item, because a null placeholder from getItem makes the cast throw. Each
     * bind replaces the ComposeView's content with a new ProductCard.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val postViewHolder = holder as PostViewHolder
        val item = getItem(position) as ProductListItem

        postViewHolder.composeView.setContent {
            ProductCard(item, this@PostListComposeAdapter)
        }
    }

}
