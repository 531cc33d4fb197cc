/*
 * Holds one product card's display data and builds it from a store product. from maps the store's
 * fields, stock status and prices into card values, and discountPercent works out the badge
 * percentage from the two price strings. quantity, isWishlisted and the label texts are var, so
 * handlers can change them on a shared instance. Because this is a data class, those vars still
 * take part in equals and hashCode.
 */
package app.baselibrary.postlist

import app.talvonia.android.network.models.asyncDashboard.Value
import kotlin.math.roundToInt

/**
 * A product as the list cards show it. The functions after the constructor read its fields for the
 * paged product rows.
 */
data class ProductListItem(
    val id: String?,
    val sku: String,
    val title: String?,
    val images: List<String>?,
    val imageRatio: String? = "1:1",
    val cornerStyle: String? = "soft_corner",
    val imageCrop: Boolean = true,
    val sliderImageCrop: Boolean = true,
    val showWishlist: Boolean = true,
    var isWishlisted: Boolean = false,
    val productType: String? = "simple",
    val isPurchasable: Boolean = true,
    val isHidden: Boolean = false,
    /** Units in stock; null when the store does not count them. */
    val stock: Int? = null,
    /** The most a cart may hold; -1 means no cap. */
    val maxQuantity: Int = -1,
    val stockStatus: String = "",
    /** 1 shows the stock label. */
    val stockVisibility: Int = 1,
    val inStock: Boolean = true,
    val highlightLabel: Boolean = inStock,
    val showDiscount: Boolean = false,
    /** The discount badge's background, as a hex colour. */
    val discountLabel: String = "",
    /** 0 shows a bare "%", any other type the percentage. */
    val discountType: Int = 0,
    /** The discount badge's text colour, as a hex colour. */
    val discountText: String = "",
    val discountPercent: String = "",
    val regularPrice: String = "",
    val salePrice: String = "",
    val priceHtml: String = "",
    val salePriceHtml: String? = null,
    val onSale: Boolean = false,
    val showRating: Boolean = true,
    val ratingCount: Int = 0,
    val rating: String? = null,
    /** How many are in the cart. */
    var quantity: Int = 0,
    var label: String? = null,
    var stockText: String? = null,
    var translatedName: String? = null
) {
    /**
     * Never null: a null images list reads as empty.
     */
    val galleryImages get() = images.orEmpty()

    /**
     * Each returns its field as it is; only images() changes anything, turning null into an empty
     * list.
     */
    fun title() = title
    fun translatedTitle() = translatedName
    fun aspectRatio() = imageRatio
    fun cornerStyle() = cornerStyle
    fun images() = images.orEmpty()
    fun isImageCrop() = imageCrop
    fun showWishlist() = showWishlist
    /**
     * The property isWishlisted already compiles to a JVM getter named isWishlisted(), so this
     * function gets the JVM name wishlisted() to avoid a clash.
     */
    @JvmName("wishlisted") fun isWishlisted() = isWishlisted
    fun isInStock() = inStock
    fun quantity() = quantity

    /**
     * In from, the store id serves as both id and sku, and maxQuantity falls back to -1 when
     * stock_quantity is null. Only stock_status "outofstock" counts as out of stock, so null or
     * any other value is in stock. highlightLabel keeps its default and so equals inStock.
     * salePriceHtml stays null for a missing or empty sale price, and the badge colours are fixed.
     */
    companion object {
        /** The card of a store product: its prices with [currency], and whether it is in the wishlist and in the cart. */
        fun from(value: Value, currency: String, wishlisted: Boolean, inCart: Int) = ProductListItem(
            id = value.id.toString(),
            sku = value.id.toString(),
            title = value.name,
            images = value.images?.map { it.src },
            isWishlisted = wishlisted,
            productType = value.type,
            stock = value.stock_quantity,
            maxQuantity = value.stock_quantity ?: -1,
            stockStatus = if (value.stock_status == "outofstock") "Out of stock" else "In stock",
            inStock = value.stock_status != "outofstock",
            showDiscount = value.on_sale,
            discountLabel = "#D32F2F",
            discountType = 1,
            discountText = "#FFFFFF",
            discountPercent = discountPercent(value),
            regularPrice = value.regular_price.orEmpty(),
            salePrice = value.sale_price.orEmpty(),
            priceHtml = "$currency${value.regular_price.orEmpty()}",
            salePriceHtml = value.sale_price?.takeIf { it.isNotEmpty() }?.let { "$currency$it" },
            onSale = value.on_sale,
            ratingCount = value.rating_count,
            rating = value.average_rating,
            quantity = inCart
        )

        /** How much of the regular price a sale takes off, in whole percent: 40 on sale for 30 gives "25". */
        fun discountPercent(value: Value): String {
            // A missing or non-numeric price on either side gives an empty string, so a product
            // with no sale price shows no percentage.
            val regular = value.regular_price?.toFloatOrNull() ?: return ""
            val sale = value.sale_price?.toFloatOrNull() ?: return ""
            // A zero or negative regular price also gives an empty string, which avoids division
            // by zero. A sale above the regular price goes negative: 40 and 50 give "-25".
            return if (regular > 0f) ((regular - sale) / regular * 100).roundToInt().toString() else ""
        }
    }
}
