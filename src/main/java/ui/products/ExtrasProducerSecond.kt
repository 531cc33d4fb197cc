/*
 * Looks up the host activity's default CreationExtras on each call, failing through
 * requireActivity when the fragment is detached.
 */
package ui.products

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProducerSecond(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
