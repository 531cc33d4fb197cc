package e6

/** The cached page entry, under the package this caller imports. */
typealias PageCacheEntry = entity.PageCacheEntry
