/*
 * Function object that writes each received string into a Compose mutable state.
 */
package ui.products

import androidx.compose.runtime.MutableState
class StateStringSetter2(val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
