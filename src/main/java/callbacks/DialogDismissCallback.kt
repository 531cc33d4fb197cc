/*
 * Dismisses the confirmation dialog on either button if it is still added; only the positive
 * button then calls onResult, with true.
 */
package callbacks

import dialogs.DialogActionListener
import ui.products.ConfirmationDialog

class DialogDismissCallback(
    val dialog: ConfirmationDialog,
    val onResult: (Boolean) -> Unit
) : DialogActionListener {

    override fun onPositiveAction() {
        if (dialog.isAdded) {
            dialog.dismiss()
            onResult.invoke(true)
        }
    }

    override fun onNegativeAction() {
        if (dialog.isAdded) {
            dialog.dismiss()
        }
    }
}
