/*
 * For an IAP product, it asks the application's billing client for the product's in-app details.
 * The result goes to a PurchaseHistoryHandler, together with an IapQueryCallback built from the
 * fragment, the saved login flag (false when unset) and the caller's callback. For any other
 * product it reports false.
 */
package ui.products

import androidx.lifecycle.lifecycleScope
import app.talvonia.android.BaseApplication
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.launch

fun isIapCheck(
    isIap: Boolean,
    fragment: ProductDetailFragment,
    productId: String,
    callback: (Boolean) -> Unit
) {
    if (isIap) {
        val adapter: (Boolean) -> Unit = { value -> callback(value) }

        val queryCallback = IapQueryCallback(
            productDetailFragment = fragment,
            status = fragment
                .requireContext()
                .getSharedPreferences("CMS_SHARED_PREFERENCES", android.content.Context.MODE_PRIVATE)
                .getBoolean("isLoggedIn", false),
            productId = productId,
            callback = adapter
        )

        // Query the details of the in-app product through the billing client
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(listOf(productId))
        params.setType("inapp")

        (fragment.requireApplication() as BaseApplication).getBillingClient()
            .querySkuDetailsAsync(params.build(), PurchaseHistoryHandler(queryCallback, fragment, productId))
    } else {
        // False is reported inside the fragment's lifecycle scope, so it is dropped if that scope
        // is cancelled first.
        fragment.lifecycleScope.launch {
            callback(false)
        }
    }
}
