/*
 * Gives the activity's ViewModelStore on each call; requireActivity throws if the fragment has no
 * activity yet.
 */
package ui.products

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProviderSecond(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
