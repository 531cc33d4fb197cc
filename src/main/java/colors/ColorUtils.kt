package colors

/** The one colour holder, under the package this caller imports. */
typealias ColorUtils = common.AppColors
