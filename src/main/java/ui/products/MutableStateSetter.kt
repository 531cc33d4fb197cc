package ui.products

/**
 * Callback that writes each received string into the held state, replacing the previous value.
 */
class MutableStateSetter(val state: s0.h1_2<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        state.value = it
    }
}
