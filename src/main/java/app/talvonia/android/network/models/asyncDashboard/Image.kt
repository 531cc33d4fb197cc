/*
 * One product image's src, which ProductListItem.from copies into its image list.
 */
package app.talvonia.android.network.models.asyncDashboard

data class Image(val src: String)
