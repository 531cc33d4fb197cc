/*
 * The order total and each line's total stay as the strings the store sends.
 */
package app.talvonia.android.network.models.order

/** An order as the store keeps it, with its lines and total. */
data class CreateOrderResponse(val id: Int, val status: String, val total: String, val line_items: List<LineItem>?) {
    data class LineItem(val product_id: Int, val variation_id: Int?, val quantity: Int, val total: String)
}
