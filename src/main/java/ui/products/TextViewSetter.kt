/*
 * Writes each string it is given into the wrapped TextView as its text.
 */
package ui.products

import android.widget.TextView

class TextViewSetter(private val textView: TextView) : (String) -> Unit {
    override fun invoke(value: String): Unit {
        textView.text = value
    }
}
