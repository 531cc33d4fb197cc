package entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.talvonia.android.network.models.customMenu.CustomMenuItem

/** A cached entry of the secondary menu. */
@Entity(tableName = "secondary_menu_items")
data class MenuItemRecord(
    @PrimaryKey override val id: String,
    override val title: String?,
    override val type: String?,
    override val objectName: String?,
    override val objectId: String?,
    override val postType: String?,
    override val url: String?,
    override val children: List<CustomMenuItem>?
) : MenuItemFields
