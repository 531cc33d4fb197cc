/*
 * Shows a yes/no AlertDialog whose message comes from the fragment's arguments. Both buttons hand
 * off to a DialogDismissCallback built around the caller's result function, and ask wires these
 * together before showing the dialog.
 */
package ui.products

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import callbacks.DialogDismissCallback

/** Asks the user to confirm: yes reports true; no only closes the dialog. */
class ConfirmationDialog : DialogFragment() {
    var onResult: (Boolean) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // onResult is captured here, when the dialog is built, so it has to be set before the
        // dialog is shown. ask does this.
        val actions = DialogDismissCallback(this, onResult)
        return AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getString("message"))
            .setPositiveButton(android.R.string.ok) { _, _ -> actions.onPositiveAction() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> actions.onNegativeAction() }
            .create()
    }

    companion object {
        /**
         * The message goes into the arguments because onCreateDialog reads it through
         * requireArguments, which throws if no arguments were set.
         */
        fun ask(from: Fragment, message: String, onResult: (Boolean) -> Unit) = ConfirmationDialog().also {
            it.arguments = Bundle().apply { putString("message", message) }
            it.onResult = onResult
            it.show(from.childFragmentManager, "confirm")
        }
    }
}
