/*
 * Function object that sets each received string as a TextView's text.
 */
package ui.products

import android.widget.TextView

class TextViewTextSetter(val textView: TextView) : (String) -> Unit {
    override fun invoke(text: String) {
        textView.text = text
    }
}
