package app.talvonia.android.network.models.customMenu

/** One menu entry; [children] are its sub-entries. */
data class CustomMenuItem(
    val ID: Int,
    val object_id: String?,
    val children: List<CustomMenuItem>?,
    val `object`: String?,
    val post_type: String?,
    val url: String?,
    val title: String?,
    val type: String?
)
