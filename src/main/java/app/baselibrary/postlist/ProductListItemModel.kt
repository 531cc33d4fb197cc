package app.baselibrary.postlist

import app.talvonia.android.network.models.asyncDashboard.Value
import kotlin.math.roundToInt

/**
 * A product as the list cards show it. The cards of the product list, the grid and the related
 * products read some fields under other names; the members after the constructor give them the
 * same values, so what one card writes the others read.
 */
data class ProductListItem(
    val id: String?,
    val sku: String,
    val title: String?,
    val images: List<String>?,
    val imageRatio: String? = "1:1",
    val cornerStyle: String? = "soft_corner",
    val cropImage: Boolean = true,
    val sliderImageCrop: Boolean = true,
    val showWishlist: Boolean = true,
    var isWishListed: Boolean = false,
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
    val productId get() = id
    val name get() = title
    val averageRating get() = rating
    val cartCount get() = quantity
    var cartQuantity: Int
        get() = quantity
        set(value) { quantity = value }
    var isFlagged by this::isWishListed
    var isFlag by this::isWishListed
    val isWishlisted get() = isWishListed
    var translatedText by this::translatedName
    val imageShape get() = cornerStyle
    val imageCrop get() = cropImage
    val galleryCrop get() = sliderImageCrop
    val galleryImages get() = images.orEmpty()
    val stockLabel get() = stockStatus
    val stockLabelMode get() = stockVisibility
    val stockStatusType get() = stockVisibility
    val stockDisplayType get() = stockVisibility
    val stockQuantity get() = maxQuantity
    val orderable get() = isPurchasable
    val disabled get() = isHidden
    val isDiscountVisible get() = showDiscount
    val discountPrice get() = discountText
    val discountPercentage get() = discountPercent
    val regularPriceAmount get() = regularPrice
    val salePriceAmount get() = salePrice

    fun title() = title
    fun translatedTitle() = translatedName
    fun aspectRatio() = imageRatio
    fun cornerStyle() = cornerStyle
    fun images() = images.orEmpty()
    fun isImageCrop() = cropImage
    fun showWishlist() = showWishlist
    @JvmName("wishlisted") fun isWishlisted() = isWishListed
    fun isInStock() = inStock
    fun quantity() = quantity

    companion object {
        /** The card of a store product: its prices with [currency], and whether it is in the wishlist and in the cart. */
        fun from(value: Value, currency: String, wishlisted: Boolean, inCart: Int) = ProductListItem(
            id = value.id.toString(),
            sku = value.id.toString(),
            title = value.name,
            images = value.images?.map { it.src },
            isWishListed = wishlisted,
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
            val regular = value.regular_price?.toFloatOrNull() ?: return ""
            val sale = value.sale_price?.toFloatOrNull() ?: return ""
            return if (regular > 0f) ((regular - sale) / regular * 100).roundToInt().toString() else ""
        }
    }
}
