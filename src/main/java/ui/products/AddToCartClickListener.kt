/*
 * Handles a tap on the product detail add-to-cart control by validating selected variation
 * attributes, opening an external product link, or adding to the cart. It reads the current
 * product from the fragment's view model and the cart from the ApiData singleton, then works
 * through the fragment's quantity, quantity input and addToCart. With stock managed, the cart
 * quantity is checked against stock_quantity first, and a refusal only shakes the quantity layout.
 */
package ui.products

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import app.talvonia.android.R
import app.talvonia.android.network.ApiData
import app.talvonia.android.network.models.asyncDashboard.Value
import common.TextLoadingUtils

class AddToCartClickListener(
    private val canAddToCart: Boolean,
    private val fragment: ProductDetailFragment,
    private val details: Value
) : View.OnClickListener {
    /**
     * Does nothing when canAddToCart is false; stockQuantity is assigned only on the stock-managed
     * paths.
     */
    override fun onClick(view: View?) {
        var cartQuantity = 0
        val stockQuantity: Int
        if (canAddToCart) {
            val selectedAttributes = fragment.getViewModel().getSelectedAttributes()
            // Validation runs only for products with variations that have at least one selected
            // attribute; every other case takes the external-link or plain-add path below.
            if (fragment.hasVariations && selectedAttributes.isNotEmpty()) {
                val result = fragment.getViewModel().validateAttributes(fragment.requireContext())
                if (result.first) {
                    // manage_stock must be a Boolean holding true; null or any other value skips
                    // the stock check and adds details directly.
                    if (fragment.getViewModel().getCurrentProduct().manage_stock is Boolean && fragment.getViewModel()
                            .getCurrentProduct().manage_stock as Boolean
                    ) {
                        if (ApiData.instance == null) {
                            ApiData.instance = ApiData()
                        }
                        val cartList = ApiData.instance!!.getCartItems(fragment.requireContext())
                        // Variable products match cart lines by variationId against the current
                        // product id as a string, and simple products match by id. Only the first
                        // match counts, and no match gives 0.
                        cartQuantity =
                            (if (details.type != "simple") cartList.filter { it.variationId == fragment.getViewModel().getCurrentProduct().id.toString() } else cartList.filter { it.id == fragment.getViewModel().getCurrentProduct().id }).let {
                                if (it.isNotEmpty()) it.first().quantity.toInt() else 0
                            }
                        // A null stock_quantity counts as 0, so the check below then refuses every
                        // add.
                        stockQuantity = fragment.getViewModel().getCurrentProduct().stock_quantity ?: 0
                        // With stock 3, a cart quantity of 2 adds and a cart quantity of 3 shakes
                        // the quantity layout.
                        if (cartQuantity < stockQuantity) {
                            // Quantity and its input are reset to 1 before addToCart is called.
                            fragment.quantity = 1
                            fragment.getBinding().quantityInput.setText("1")
                            fragment.addToCart(fragment.getViewModel().getCurrentProduct())
                        } else {
                            fragment.getBinding().quantityLayout.startAnimation(
                                AnimationUtils.loadAnimation(
                                    fragment.requireContext(),
                                    R.anim.error_animation
                                )
                            )
                        }
                    } else {
                        // Without stock management, the product passed in as details is added, not
                        // the view model's current product.
                        fragment.quantity = 1
                        fragment.getBinding().quantityInput.setText("1")
                        fragment.addToCart(details)
                    }

                } else {
                    fragment.getBinding().quantityLayout.startAnimation(
                        AnimationUtils.loadAnimation(
                            fragment.requireContext(),
                            R.anim.error_animation
                        )
                    )
                    // An empty detail from validation selects the missing-attributes message;
                    // otherwise the detail is appended to the variation message. The text is
                    // translated before FragmentToastShower shows it.
                    val msg = if (result.second.isEmpty()) fragment.getString(R.string.all_attributes_error)
                    else fragment.getString(R.string.variation_data_empty) + result.second
                    TextLoadingUtils.translate(msg, FragmentToastShower(fragment))
                }
            } else {
                // An external product with a non-empty URL opens ExternalUrlFragment with that URL
                // under "url" instead of adding; an empty URL falls through to the add below.
                if (fragment.getViewModel()
                        .getCurrentProduct().type == "external" && fragment.getViewModel().getCurrentProduct().external_url.isNotEmpty()
                ) {
                    val externalLinkFragment = ExternalUrlFragment()
                    val bundle = Bundle()
                    bundle.putString("url", fragment.getViewModel().getCurrentProduct().external_url)
                    externalLinkFragment.arguments = bundle
                    fragment.openFragment(externalLinkFragment)
                } else {
                    // Uses the same cart matching and stock check as the validated branch above.
                    if (fragment.getViewModel().getCurrentProduct().manage_stock is Boolean && fragment.getViewModel()
                            .getCurrentProduct().manage_stock as Boolean
                    ) {
                        if (ApiData.instance == null) {
                            ApiData.instance = ApiData()
                        }
                        val cartList = ApiData.instance!!.getCartItems(fragment.requireContext())
                        cartQuantity =
                            (if (details.type != "simple") cartList.filter { it.variationId == fragment.getViewModel().getCurrentProduct().id.toString() } else cartList.filter { it.id == fragment.getViewModel().getCurrentProduct().id }).let {
                                if (it.isNotEmpty()) it.first().quantity.toInt() else 0
                            }
                        stockQuantity = fragment.getViewModel().getCurrentProduct().stock_quantity ?: 0
                        if (cartQuantity < stockQuantity) {
                            fragment.quantity = 1
                            fragment.getBinding().quantityInput.setText("1")
                            fragment.addToCart(fragment.getViewModel().getCurrentProduct())
                        } else fragment.getBinding().quantityLayout.startAnimation(
                            AnimationUtils.loadAnimation(
                                fragment.requireContext(),
                                R.anim.error_animation
                            )
                        )
                    } else {
                        fragment.quantity = 1
                        fragment.getBinding().quantityInput.setText("1")
                        fragment.addToCart(details)
                    }
                }
            }
        }
    }
}
