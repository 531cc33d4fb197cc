/*
 * One shipping option: its id, title and cost as a string.
 */
package app.talvonia.android.network.models.shipping

data class ShippingMethodResponse(val id: String, val title: String, val cost: String)
