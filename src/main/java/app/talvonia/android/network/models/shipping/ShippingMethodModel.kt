/*
 * The destination a shipping quote is for: a country, with an optional state and postcode.
 */
package app.talvonia.android.network.models.shipping

data class ShippingMethodModel(val country: String, val state: String?, val postcode: String?)
