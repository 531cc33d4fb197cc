/*
 * Builds the appearance screen in code: the title bar pops back, the version text is read from the
 * package manager, and a Compose content lambda shows the light and dark choices, starting from
 * the current theme mode.
 */
package ui.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import appearance.AppearanceContentLambda
import appearance.AppearanceSettings
import appearance.TitleBarListener
import appearance.VersionTextUpdater
import com.obvomex.baselibrary.appearance.AMSAppearanceView
import common.AppColors
import theme.AppTheme

/** The appearance screen: light or dark, the app's version, and a back button. */
class AppearanceFragment : Fragment() {
    /**
     * Set in onCreateView and used in onViewCreated, so it exists only once the view does.
     */
    lateinit var appearanceView: AMSAppearanceView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AMSAppearanceView(inflater.context).also { appearanceView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        appearanceView.titleBar.listener = TitleBarListener { parentFragmentManager.popBackStack() }
        // versionName can be null, and orEmpty keeps the text from reading "Version null".
        VersionTextUpdater(appearanceView)("Version " + context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty())
        val settings = AppearanceSettings().apply {
            title = "Appearance"
            appearanceMode = AppColors.themeMode
        }
        // The labels pair with ThemeMode entries by position, so they must stay in LIGHT, DARK
        // order.
        val content = AppearanceContentLambda(appearanceView, settings, AppTheme.ThemeMode.entries, listOf("Light", "Dark")) {}
        appearanceView.composeView.setContent { content() }
    }
}
