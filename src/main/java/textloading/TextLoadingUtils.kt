package textloading

/** The one text loader, under the package this caller imports. */
typealias TextLoadingUtils = common.TextLoadingUtils
