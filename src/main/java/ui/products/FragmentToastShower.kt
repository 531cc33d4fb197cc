/*
 * Shows a short toast with a message, but only while the product detail fragment is added.
 */
package ui.products

import android.widget.Toast

class FragmentToastShower(val fragment: ProductDetailFragment) : (String) -> Unit {
    override fun invoke(msg: String) {
        fragment.run {
            if (isAdded) {
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
