/*
 * Wraps a list of cart lines under a single items field.
 */
package app.talvonia.android.network.models.cart

data class VerifyCartItems(val items: List<CartProductItem>)
