package ui.products

import androidx.compose.runtime.MutableState
/**
 * Callback that writes each received string into the held state, replacing the previous value.
 */
class MutableStateSetter(val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
