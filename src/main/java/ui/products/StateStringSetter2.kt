package ui.products

/**
 * Same behavior as StateStringSetter: each string replaces the state value.
 */
class StateStringSetter2(val state: s0.h1_2<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        state.value = it
    }
}
