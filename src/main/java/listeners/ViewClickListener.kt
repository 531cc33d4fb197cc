/*
 * Each home card gets its own listener holding its product; taps with any type other than 2 do
 * nothing.
 */
package listeners

import android.view.View
import app.talvonia.android.network.models.asyncDashboard.Value
import ui.products.HomeFragment
import ui.products.ProductDetailFragment

/** A tap on a home card: [type] 2 opens the product's page. */
class ViewClickListener(private val type: Int, private val fragment: HomeFragment, private val product: Value) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // The product id goes to the detail screen as a string.
        if (type == 2) ProductDetailFragment.open(fragment, product.id.toString())
    }
}
