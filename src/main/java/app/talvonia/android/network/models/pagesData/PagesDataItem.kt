package app.talvonia.android.network.models.pagesData

import app.talvonia.android.network.models.commonModel.Title

/** Pages and posts fill id, parent, slug, status, title and type; terms fill count, name and taxonomy. */
data class PagesDataItem(
    val id: Int? = null,
    val parent: Int? = null,
    val slug: String? = null,
    val status: String? = null,
    val title: Title? = null,
    val type: String? = null,
    val count: Int? = null,
    val description: String? = null,
    val name: String? = null,
    val taxonomy: String? = null
)
