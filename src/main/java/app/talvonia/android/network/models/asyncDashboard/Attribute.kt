package app.talvonia.android.network.models.asyncDashboard

/** A product attribute (e.g. Size) with its options and the one chosen by default. */
data class Attribute(val name: String, val options: List<String>?, val defaultSelectedValue: String?)
