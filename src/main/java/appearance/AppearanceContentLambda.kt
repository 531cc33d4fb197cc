package appearance

import androidx.compose.runtime.Composable
import com.obvomex.baselibrary.appearance.AMSAppearanceView
import common.AppTheme.ThemeMode

class AppearanceContentLambda(
    val view: AMSAppearanceView,
    val settings: AppearanceSettings,
    val modes: List<ThemeMode>,
    val labels: List<String>,
    onModeSelected: (ThemeMode) -> Unit
) {

    val onModeSelected: (ThemeMode) -> Unit = onModeSelected

    @Composable
    operator fun invoke() {
        view.AppearanceScreen(settings, modes, labels, onModeSelected)
    }
}
