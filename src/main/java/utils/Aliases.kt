package utils

/**
 * The one text loader (also named Translator and TranslationHelper) and the one colour holder
 * (also named AppUtils and ThemeUtils), under the package these callers import.
 */
typealias TextLoadingUtils = common.TextLoadingUtils
typealias Translator = common.TextLoadingUtils
typealias TranslationHelper = common.TextLoadingUtils
typealias AppColors = common.AppColors
typealias AppUtils = common.AppColors
typealias ThemeUtils = common.AppColors
