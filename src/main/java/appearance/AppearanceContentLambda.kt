/*
 * Wraps the appearance screen as a callable composable: invoking it renders the view's
 * AppearanceScreen with the stored settings, modes, labels and handler.
 */
package appearance

import androidx.compose.runtime.Composable
import com.obvomex.baselibrary.appearance.AMSAppearanceView
import theme.AppTheme.ThemeMode
import ui.products.ThemeModeChangeHandler

class AppearanceContentLambda(
    val view: AMSAppearanceView,
    val settings: AppearanceSettings,
    val modes: List<ThemeMode>,
    val labels: List<String>,
    onModeSelected: ThemeModeChangeHandler
) {

    /**
     * The handler is kept as a plain (ThemeMode) -> Unit function, the form the screen is passed.
     */
    val onModeSelected: (ThemeMode) -> Unit = onModeSelected

    @Composable
    operator fun invoke() {
        view.AppearanceScreen(settings, modes, labels, onModeSelected)
    }
}
