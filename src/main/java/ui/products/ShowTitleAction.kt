/*
 * Receives translated text and shows it capitalized in the owner's title view.
 */
package ui.products

import app.util.capitalizeString

class ShowTitleAction(private val owner: TitleFragment): (String) -> Unit {
    override fun invoke(translation: String) {
        owner.requireBinding().titleText.text = translation.capitalizeString()
    }
}
