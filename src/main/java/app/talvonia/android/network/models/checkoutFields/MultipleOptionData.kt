/*
 * One choice of a checkout field; isSelected is var so the form can tick it.
 */
package app.talvonia.android.network.models.checkoutFields

data class MultipleOptionData(val name: String?, var isSelected: Boolean)
