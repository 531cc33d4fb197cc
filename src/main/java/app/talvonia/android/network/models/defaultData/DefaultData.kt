package app.talvonia.android.network.models.defaultData

/** The store's defaults: currency, date format, theme settings and the addresses of its APIs. */
data class DefaultData(
    val currency_symbol: String?,
    val date_format: String?,
    val theme: Theme?,
    val api_version_info: ApiVersionInfo?
) {
    data class Theme(val app_settings: AppSettings?)

    data class AppSettings(val product_settings: ProductSettings?)

    data class ProductSettings(val enable_web_view_interface_bool: Int?, val show_add_to_cart_on_listing_page: Int?)

    data class ApiVersionInfo(val api_ams_wc_get_user_profile: ApiInfo?)

    data class ApiInfo(val apiUrl: String?)
}
