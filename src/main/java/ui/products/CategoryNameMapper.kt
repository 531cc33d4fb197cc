/*
 * Maps a category to its name field, which is returned without any change.
 */
package ui.products

import app.talvonia.android.network.models.asyncDashboard.Category

object CategoryNameMapper : (Category) -> String {
    override fun invoke(category: Category): String {
        return category.name
    }
}
