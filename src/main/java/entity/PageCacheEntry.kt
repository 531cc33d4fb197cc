package entity

import androidx.room.Entity

/** A cached custom page or term, kept per [restBase] (the kind of item listed). */
@Entity(tableName = "page_cache", primaryKeys = ["id", "restBase"])
data class PageCacheEntry(
    val id: String,
    val slug: String,
    val name: String,
    val taxonomy: String,
    val type: String,
    val restBase: String
)
