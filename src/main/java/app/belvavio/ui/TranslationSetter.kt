/*
 * Callback that writes each delivered string into the given MutableState, replacing its previous
 * value.
 */
package app.belvavio.ui

import androidx.compose.runtime.MutableState

class TranslationSetter(
    private val translationState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(translation: String) {
        translationState.value = translation
    }
}
