/*
 * Builds a suspend block that, once launched, compares a SKU id with SkuDetails.sku and reports
 * the match through the callback.
 */
package ui.products

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.CoroutineScope

fun matchSku(
    skuId: String,
    skuDetails: SkuDetails,
    callback: (Pair<Boolean, SkuDetails?>) -> Unit
): suspend CoroutineScope.() -> Unit = {
    if (skuId == skuDetails.sku) {
        callback(Pair(true, skuDetails))
    } else {
        // On a mismatch the callback gets false with null details.
        callback(Pair(false, null))
    }
}
