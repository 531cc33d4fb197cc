package appearance

import com.obvomex.baselibrary.appearance.AMSAppearanceView
import s0.j_2
import theme.AppTheme.ThemeMode
import ui.products.ThemeModeChangeHandler

class AppearanceContentLambda(
    val view: AMSAppearanceView,
    val settings: AppearanceSettings,
    val modes: List<ThemeMode>,
    val labels: List<String>,
    onModeSelected: ThemeModeChangeHandler
) : (j_2, Int) -> Unit {

    val onModeSelected: (ThemeMode) -> Unit = onModeSelected

    override fun invoke(p1: j_2, p2: Int) {
        // When p2 masked with 0xB equals 2 and p1.t() holds, p1.y() runs instead of drawing the
        // screen.
        if ((p2 and 0x0000000B) == 0x00000002 && p1.t()) {
            p1.y()
        } else {
            // p1 and the constant are passed through unchanged.
            view.AppearanceScreen(settings, modes, labels, onModeSelected, p1, 33352)
        }
    }
}
