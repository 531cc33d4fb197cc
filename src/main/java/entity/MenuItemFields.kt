/*
 * Both menu entity classes override every property here, so code can take rows of either table as
 * MenuItemFields.
 */
package entity

import app.talvonia.android.network.models.customMenu.CustomMenuItem

/** The columns that both menu tables share, so a cached menu reads the same from either one. */
interface MenuItemFields {
    val id: String
    val title: String?
    val type: String?
    val objectName: String?
    val objectId: String?
    val postType: String?
    val url: String?
    val children: List<CustomMenuItem>?
}
