package ui.products

/**
 * Writes each string into the held state, same behavior as MutableStateSetter.
 */
class StateStringSetter(val state: s0.h1_2<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        state.value = it
    }
}
