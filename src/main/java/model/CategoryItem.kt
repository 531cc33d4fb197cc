package model

/** A category as a category list shows it: its name (or stored translation), image and children. */
data class CategoryItem(
    val name: String?,
    val translation: String? = null,
    val image: String? = null,
    var items: List<CategoryItem>? = null
)
