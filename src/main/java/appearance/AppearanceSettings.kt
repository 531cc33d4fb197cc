/*
 * Mutable holder of the appearance screen's title, subtitle, title-bar left button and theme mode,
 * which starts as LIGHT.
 */
package appearance

import com.obvomex.baselibrary.titlebar.AMSTitleBar
import theme.AppTheme.ThemeMode

class AppearanceSettings {
    var titleBarListener: AMSTitleBar.LeftButton? = null
    var title: String = ""
    var appearanceMode: ThemeMode = ThemeMode.LIGHT
    var subtitle: String = ""
}
