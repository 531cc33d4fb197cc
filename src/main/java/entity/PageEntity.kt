package entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.talvonia.android.network.models.commonModel.Title

/** A cached page of the page list. */
@Entity(tableName = "pages")
data class PageEntity(
    @PrimaryKey val id: String,
    val title: Title,
    val status: String,
    val parent: Int,
    val type: String,
    val slug: String
)
