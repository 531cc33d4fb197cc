/*
 * Connects the billing client's product lookup to a yes/no callback. PurchaseHistoryHandler takes
 * the first returned product and checks it with matchSku on the fragment's lifecycle scope. Every
 * other outcome reports false through IapQueryCallback.
 */
package ui.products

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import kotlinx.coroutines.launch

/** Tells [callback] whether the signed-in user ([status]) has an in-app product the store sells. */
class IapQueryCallback(
    val productDetailFragment: ProductDetailFragment,
    val status: Boolean,
    val productId: String,
    val callback: (Boolean) -> Unit
) : (Pair<Boolean, SkuDetails?>) -> Unit {
    /**
     * True only if both the status and the match are true. A false status always gives false,
     * whatever the billing answer.
     */
    override fun invoke(match: Pair<Boolean, SkuDetails?>) = callback(status && match.first)
}

/** The billing client's answer: the product's details, matched against [productId]; no answer is unpaid. */
class PurchaseHistoryHandler(
    private val queryCallback: IapQueryCallback,
    private val fragment: ProductDetailFragment,
    private val productId: String
) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(result: BillingResult, details: MutableList<SkuDetails>?) {
        // Only the first product in the answer is checked. A null or empty list counts as not
        // found.
        val found = details?.firstOrNull()
        // The work is moved onto the fragment's lifecycle scope, which runs on the main thread. If
        // the fragment is destroyed first, the callback never runs.
        fragment.lifecycleScope.launch {
            if (result.responseCode == BillingClient.BillingResponseCode.OK && found != null) matchSku(productId, found, queryCallback)(this)
            else queryCallback(false to null)
        }
    }
}
