/*
 * Lets a plain String callback write into a Compose MutableState.
 */
package ui.products

import androidx.compose.runtime.MutableState

class StringStateSetter(val state: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
