package config

/** Switches for the local caches; the repositories read them at each call. */
object FeatureFlags {
    /** Menus are stored in Room and read back when offline. */
    var menuCacheEnabled = true

    /** Page lists are stored in Room and read back when offline. */
    var pageListCacheEnabled = true

    /** Custom pages and categories are stored in Room and read back when offline. */
    var customPageCacheEnabled = true
}
