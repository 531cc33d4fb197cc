/*
 * A string callback that writes each value it receives into the given text state.
 */
package app.baselibrary.postlist

import androidx.compose.runtime.MutableState

internal class TextValueSetter(
    private val textState: MutableState<String>
) : (String) -> Unit {
    override operator fun invoke(it: String) {
        textState.value = it
    }
}
