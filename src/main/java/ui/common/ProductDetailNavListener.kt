/*
 * Opens the product page for a dashboard product when its card is tapped, passing the product id
 * as a string.
 */
package ui.common

import android.view.View
import app.talvonia.android.network.models.asyncDashboard.Value
import ui.products.HomeFragment2
import ui.products.ProductDetailFragment

/** A tap on a quick-buy card opens the product's page. */
class ProductDetailNavListener(private val fragment: HomeFragment2, private val product: Value) : View.OnClickListener {
    override fun onClick(view: View?) = ProductDetailFragment.open(fragment, product.id.toString())
}
