/*
 * Sets the held TextView's text to whatever string it is invoked with.
 */
package ui.products

import android.widget.TextView

class TextViewSetterAlt(private val textView: TextView) : (String) -> Unit {
    override fun invoke(value: String): Unit {
        textView.text = value
    }
}
