package core

/** The one text loader and the one colour holder, under the package these callers import. */
typealias TextLoadingUtils = common.TextLoadingUtils
typealias AppColors = common.AppColors
