package app.talvonia.android.network.models.asyncDashboard

/** A product (or one of its variations) as the store sends it. */
data class Value(
    val id: Int,
    val name: String,
    val type: String,
    val price: String?,
    val regular_price: String?,
    val sale_price: String?,
    val on_sale: Boolean,
    val average_rating: String?,
    val rating_count: Int,
    val images: List<Image>?,
    val stock_status: String?,
    val stock_quantity: Int?,
    val manage_stock: Any?,
    val external_url: String,
    val attributes: List<Attribute>?,
    val categories: List<Category>?,
    val variations: List<Int>?,
    val related_ids: List<Int>?
)
