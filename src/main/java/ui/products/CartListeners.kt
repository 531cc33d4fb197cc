/*
 * Quick-buy cart controls for dashboard cards: each listener reads the current quantity from the
 * stored cart and writes the new one through showInCart, which also refreshes the shared cart
 * count and swaps the add button for the plus and minus stepper.
 */
package ui.products

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.talvonia.android.network.ApiData
import app.talvonia.android.network.models.asyncDashboard.Value

/** Puts [quantity] of [product] in the cart and shows it: the add button at 0, the stepper above. */
private fun showInCart(fragment: HomeFragment2, product: Value, quantity: Int, add: View?, plus: View?, minus: View?, count: TextView) {
    // Writes the quantity to cart storage, then has the shared view model refresh its cart count.
    ApiData().setCartQuantity(fragment.requireContext(), product.id, "", quantity)
    fragment.getSharedViewModel().setCartQuantity(fragment.requireContext())
    count.text = quantity.toString()
    count.visibility = if (quantity > 0) View.VISIBLE else View.GONE
    // Plus and minus follow the count's visibility; null views are left as they are, which
    // PlusClickListener relies on.
    plus?.visibility = count.visibility
    minus?.visibility = count.visibility
    add?.visibility = if (quantity > 0) View.GONE else View.VISIBLE
}

/**
 * Sums quantities over every cart entry with this product id, so several entries for one product
 * count together; the result is 0 when the product is absent.
 */
private fun inCart(fragment: HomeFragment2, product: Value) =
    ApiData().getCartItems(fragment.requireContext()).filter { it.id == product.id }.sumOf { it.quantity }

/** A tap on a card's cart area works as a tap on its add button, while that shows. */
class CartButtonListener(
    private val fragment: HomeFragment2,
    private val product: Value,
    private val add: ImageView,
    private val cartArea: RelativeLayout
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Delegates only while the add button shows; once the item is in the cart, taps on the
        // area do nothing.
        if (add.visibility == View.VISIBLE) add.performClick()
    }
}

/** The add button: one of the product into the cart. */
class AddButtonListener(
    private val add: ImageView,
    private val plus: ImageView,
    private val minus: ImageView,
    private val count: TextView,
    private val product: Value,
    private val fragment: HomeFragment2
) : View.OnClickListener {
    override fun onClick(view: View?) = showInCart(fragment, product, 1, add, plus, minus, count)
}

/** The plus button: one more, up to the units in stock. */
class PlusClickListener(
    private val fragment: HomeFragment2,
    private val count: TextView,
    private val product: Value,
    private val cartArea: RelativeLayout
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val quantity = inCart(fragment, product)
        // A null stock_quantity means no limit; with stock 3 and 3 already in the cart, the tap is
        // ignored.
        if (quantity < (product.stock_quantity ?: Int.MAX_VALUE)) showInCart(fragment, product, quantity + 1, null, null, null, count)
    }
}

/** The minus button: one fewer; at 0 the add button comes back. */
class MinusClickListener(
    private val add: ImageView,
    private val plus: ImageView,
    private val minus: ImageView,
    private val count: TextView,
    private val product: Value,
    private val fragment: HomeFragment2
) : View.OnClickListener {
    /**
     * Clamps at 0, so a tap at 0 writes 0 again and shows the add button.
     */
    override fun onClick(view: View?) =
        showInCart(fragment, product, (inCart(fragment, product) - 1).coerceAtLeast(0), add, plus, minus, count)
}
