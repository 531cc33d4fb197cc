/*
 * Bundles a package name, a purchase token and a product id as three strings.
 */
package app.talvonia.android.network.models.iap

data class IAPModel(
    val packageName: String,
    val purchaseToken: String,
    val productId: String
)
