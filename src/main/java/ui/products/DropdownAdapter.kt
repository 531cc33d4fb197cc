/*
 * Array adapter for dropdown rows that lets the base adapter inflate layout_item_dropdown and then
 * recolors each row's tv_names label. The colors come from the host's textColor and
 * backgroundColor.
 */
package ui.products

import androidx.compose.ui.graphics.toArgb
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.talvonia.android.R
import java.util.ArrayList

class DropdownAdapter(items: ArrayList<String>, val host: DropdownStyle, context: Context) : ArrayAdapter<String>(context, R.layout.layout_item_dropdown, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The host's colors are read on every getView call, so a changed color shows on the next
        // bind.
        val row = super.getView(position, convertView, parent)

        val label = row.findViewById<TextView>(R.id.tv_names)
        label.setTextColor(host.textColor.toArgb())
        // Both the background tint and the plain background color are set from the same host
        // color, so the label shows one uniform fill.
        label.backgroundTintList = ColorStateList.valueOf(host.backgroundColor.toArgb())
        label.setBackgroundColor(host.backgroundColor.toArgb())

        return row
    }
}
