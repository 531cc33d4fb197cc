/*
 * Implementers must handle both the positive and the negative action.
 */
package dialogs

/** What a confirmation dialog reports. */
interface DialogActionListener {
    fun onPositiveAction()
    fun onNegativeAction()
}
