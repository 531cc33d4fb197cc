package ui.products

import com.obvomex.baselibrary.titlebar.AMSTitleBar
import theme.AppTheme.ThemeMode

/** What the appearance screen does with the mode the user picks. */
typealias ThemeModeChangeHandler = (ThemeMode) -> Unit

/** What the appearance screen does with a tap on its title bar's left button. */
typealias TitleBarClickHandler = (AMSTitleBar.LeftButton) -> Unit
