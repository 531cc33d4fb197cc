/*
 * Sets the bottom view root to VISIBLE through the owner's binding, which must exist when this is
 * invoked.
 */
package ui.products

import android.view.View

// Function to show bottom view
class BottomViewShower(private val owner: ProductDetailFragment) : () -> Unit {
    override fun invoke(): Unit {
        val bottomView = owner.binding.bottomView.root
        bottomView.visibility = View.VISIBLE
    }
}
