/*
 * A category's id and name, as products and the dashboard list them.
 */
package app.talvonia.android.network.models.asyncDashboard

data class Category(val id: Int, val name: String)
