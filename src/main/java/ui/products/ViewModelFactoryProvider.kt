/*
 * Returns the host activity's default ViewModelProvider.Factory, looked up on each call;
 * requireActivity throws when the fragment is detached.
 */
package ui.products

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
