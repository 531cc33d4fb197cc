/*
 * A title holding its rendered text; AppDatabase stores only that string.
 */
package app.talvonia.android.network.models.commonModel

data class Title(val rendered: String)
