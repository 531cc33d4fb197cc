package app.baselibrary.postlist

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * Invoked with true (the product can be ordered), adds one to the quantity. Invoked with false,
 * does nothing.
 */
internal class QuantityUpdater(
    private val quantityState: MutableState<Int>,
    private val hapticFeedback: HapticFeedback,
    private val item: ProductListItem,
    private val listener: RelatedProductsAdapter
) : (Boolean) -> Unit {
    override operator fun invoke(it: Boolean) {
        if (it) {
            quantityState.value = quantityState.value + 1
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            // The listener and the item both receive the value after the increment.
            val newQuantity = quantityState.value
            listener.listener?.setItemQuantity(item, newQuantity)
            item.quantity = quantityState.value
        }
    }
}
