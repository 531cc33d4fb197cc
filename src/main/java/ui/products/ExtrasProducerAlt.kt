/*
 * Hands out the activity's default creation extras at call time; calling it before the fragment
 * attaches throws.
 */
package ui.products

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProducerAlt(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
