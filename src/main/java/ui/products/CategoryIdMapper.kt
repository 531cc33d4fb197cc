/*
 * Turns a category into its id as a string, using toString on the id.
 */
package ui.products

import app.talvonia.android.network.models.asyncDashboard.Category

object CategoryIdMapper : (Category) -> String {
    override fun invoke(category: Category): String {
        return category.id.toString()
    }
}
