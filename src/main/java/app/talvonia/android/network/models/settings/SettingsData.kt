package app.talvonia.android.network.models.settings

/** How the store writes prices. */
data class SettingsData(
    val decimal_separator: String?,
    val thousand_separator: String?,
    val number_of_decimals: Int?,
    val currency_position: String?
)
