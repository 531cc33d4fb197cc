/*
 * Keeps each option's isSelected in step with its checkbox, matching by the checkbox's text
 * against option names; only the first match changes, and when nothing matches, nothing changes.
 */
package ui.products

import android.widget.CheckBox
import android.widget.CompoundButton
import app.talvonia.android.network.models.checkoutFields.MultipleOptionData

/** Marks the option that [checkBox] shows as chosen, or not, as the user ticks it. */
class CheckedChangeListener(private val options: ArrayList<MultipleOptionData>, private val checkBox: CheckBox) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        options.firstOrNull { it.name == checkBox.text.toString() }?.isSelected = isChecked
    }
}
