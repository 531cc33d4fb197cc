/*
 * Lays out a title bar, a Compose area and a version label in a vertical column. It also supplies
 * the composable that fills the Compose area with theme-mode choices. A pick updates the local
 * selection, the settings object, the app-wide AppColors.themeMode and then the caller's callback,
 * in that order.
 */
package com.obvomex.baselibrary.appearance

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import appearance.AppearanceSettings
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import common.AppColors
import theme.AppTheme.ThemeMode

/**
 * The appearance screen: a title bar, the theme modes to pick from (in [composeView]) and the
 * app's version under them.
 */
class AMSAppearanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val titleBar = AMSTitleBar(context)
    val composeView = ComposeView(context)
    val tvVersion = TextView(context)

    /**
     * Children are stacked top to bottom in the order they are added.
     */
    init {
        orientation = VERTICAL
        addView(titleBar)
        addView(composeView)
        addView(tvVersion)
    }

    /** One row per mode, labelled by [labels] in the same order; picking one makes it the app's theme mode. */
    @Composable
    fun AppearanceScreen(
        settings: AppearanceSettings,
        modes: List<ThemeMode>,
        labels: List<String>,
        onModeSelected: (ThemeMode) -> Unit
    ) {
        // Seeded from settings once, on first composition; later changes to
        // settings.appearanceMode made elsewhere do not move the selection.
        var selected by remember { mutableStateOf(settings.appearanceMode) }
        Column {
            Text(settings.title)
            Text(settings.subtitle)
            // labels must hold at least as many entries as modes, or labels[index] throws
            // IndexOutOfBoundsException.
            modes.forEachIndexed { index, mode ->
                Row(
                    Modifier.fillMaxWidth().selectable(mode == selected) {
                        selected = mode
                        settings.appearanceMode = mode
                        // Sets the global mode that AppColors.resolveColor reads. Colours resolved
                        // after this follow the new mode; values already resolved and stored keep
                        // the old one.
                        AppColors.themeMode = mode
                        onModeSelected(mode)
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is null so that the whole row, through selectable, takes the tap.
                    RadioButton(selected = mode == selected, onClick = null)
                    Text(labels[index])
                }
            }
        }
    }
}
