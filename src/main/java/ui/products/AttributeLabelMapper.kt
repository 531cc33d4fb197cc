/*
 * Formats an attribute as its name, a colon and a space, then its default selected value.
 */
package ui.products

import app.talvonia.android.network.models.asyncDashboard.Attribute

object AttributeLabelMapper : (Attribute) -> CharSequence {
    override fun invoke(attribute: Attribute): CharSequence {
        return "${attribute.name}: ${attribute.defaultSelectedValue}"
    }
}
