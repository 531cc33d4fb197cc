/*
 * Fills a checkbox row from one option's name and selected flag, then attaches a change listener
 * that shares the whole options list.
 */
package ui.products

import android.view.View
import android.widget.CheckBox
import app.talvonia.android.R
import app.talvonia.android.network.models.checkoutFields.MultipleOptionData

/** Binds one multiple-choice option to its checkbox row and tracks its checked state. */
class MultipleOptionCheckBinder(val options : ArrayList<MultipleOptionData>) : Function4<Int, MultipleOptionData, List<Any?>, View, Unit> {
    override fun invoke(
        position: Int,
        item: MultipleOptionData,
        items: List<Any?>,
        view: View
    ) {
        val checkBox = view.findViewById<CheckBox>(R.id.check_box)
        checkBox.text = item.name
        // The checked state comes from the item before any listener is set here.
        checkBox.isChecked = item.isSelected

        // Each bind installs a new listener holding the shared options list and this checkbox, not
        // the item.
        checkBox.setOnCheckedChangeListener(CheckedChangeListener(options, checkBox))
    }
}
