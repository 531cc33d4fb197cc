package app.talvonia.android.network.models.cart

/** One cart line: a product, or one of its variations ([variationId] empty for a simple product). */
data class CartProductItem(val id: Int, val variationId: String, val quantity: Int)
