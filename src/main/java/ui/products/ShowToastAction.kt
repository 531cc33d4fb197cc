/*
 * Shows translated text as a short toast only while the fragment is still added.
 */
package ui.products

import android.widget.Toast

class ShowToastAction(private val fragment: LoginFragment): (String) -> Unit {
    override fun invoke(translation: String) {
        if (fragment.isAdded) {
            Toast.makeText(fragment.requireContext(), translation, Toast.LENGTH_SHORT).show()
        }
    }
}
