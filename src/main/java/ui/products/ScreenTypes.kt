package ui.products

import com.obvomex.baselibrary.titlebar.AMSTitleBar
import theme.AppTheme.ThemeMode

// The screens' callbacks under the names their callers use.

/** Sets a text view's text: titles, names, dates, descriptions and stock labels. */
typealias ProductTitleSetter = TextViewTextSetter
typealias StockTextSetter = TextViewTextSetter
typealias TextTranslationCallback = TextViewTextSetter
typealias StockTextCallback = TextViewTextSetter
typealias NameTextCallback = TextViewTextSetter
typealias DateTextCallback = TextViewTextSetter
typealias ShortDescriptionCallback = TextViewTextSetter
typealias FullDescriptionCallback = TextViewTextSetter

/** Shows an error from the product page as a toast. */
typealias ShowErrorCallback = FragmentToastShower

typealias ThemeModeChangeHandler = (ThemeMode) -> Unit
typealias TitleBarClickHandler = (AMSTitleBar.LeftButton) -> Unit

/** The heart on a home card, the same on both home screens. */
typealias HeartClickListener2 = HeartClickListener
