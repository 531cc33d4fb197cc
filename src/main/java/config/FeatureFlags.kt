package config

/** Switches for the local caches; the repositories read them at each call. */
object FeatureFlags {
    /** Menus are stored in Room and read back when offline. */
    var cacheEnabled = true

    /** Page lists are stored in Room and read back when offline. */
    var offlineCacheEnabled = true

    /** Custom pages and categories are stored in Room and read back when offline. */
    var CATEGORY_AND_PAGES_ENABLED = true
}
