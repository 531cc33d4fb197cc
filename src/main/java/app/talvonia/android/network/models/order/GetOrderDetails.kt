/*
 * Names one order by its id.
 */
package app.talvonia.android.network.models.order

data class GetOrderDetails(val order_id: Int)
