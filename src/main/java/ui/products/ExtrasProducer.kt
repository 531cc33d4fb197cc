/*
 * Returns the hosting activity's default view-model creation extras; requireActivity throws if the
 * fragment is not attached.
 */
package ui.products

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProducer(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
