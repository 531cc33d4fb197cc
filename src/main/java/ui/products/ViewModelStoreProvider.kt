/*
 * Returns the activity's ViewModelStore, so view models stored there live as long as the activity,
 * not the fragment.
 */
package ui.products

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
