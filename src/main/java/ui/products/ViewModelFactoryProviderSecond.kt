/*
 * Fetches the default ViewModelProvider.Factory of the host activity at call time, throwing
 * through requireActivity when the fragment is not attached.
 */
package ui.products

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProviderSecond(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
