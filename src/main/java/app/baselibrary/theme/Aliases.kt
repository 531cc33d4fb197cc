package app.baselibrary.theme

/** The one colour holder, under the package these callers import. */
typealias AppColors = common.AppColors
