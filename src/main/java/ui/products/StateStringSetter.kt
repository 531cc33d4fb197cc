/*
 * Function object that assigns each received string to a Compose mutable state.
 */
package ui.products

import androidx.compose.runtime.MutableState
class StateStringSetter(val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
