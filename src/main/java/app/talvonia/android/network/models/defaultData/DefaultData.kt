/*
 * Mirrors the store's defaults as Gson reads them. Every field is nullable, so each level of
 * theme, settings and API info must be checked before use, and the flags arrive as Ints, not
 * Booleans.
 */
package app.talvonia.android.network.models.defaultData

/** The store's defaults: currency, date format, theme settings and the addresses of its APIs. */
data class DefaultData(
    val currency_symbol: String?,
    val date_format: String?,
    val theme: Theme?,
    val api_version_info: ApiVersionInfo?,
    /** The store's language data: English text to its translation. */
    val translations: Map<String, String>?
) {
    data class Theme(val app_settings: AppSettings?)

    /** [compose_home] 1 shows the home in Compose. */
    data class AppSettings(val product_settings: ProductSettings?, val compose_home: Int?)

    data class ProductSettings(val enable_web_view_interface_bool: Int?, val show_add_to_cart_on_listing_page: Int?)

    data class ApiVersionInfo(val api_ams_wc_get_user_profile: ApiInfo?)

    data class ApiInfo(val apiUrl: String?)
}
