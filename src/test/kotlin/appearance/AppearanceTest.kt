/*
 * Builds the appearance screen and drives its Compose content with the test rule. The title bar
 * listener and the content lambda both append to one list, so the order of events can be checked.
 * Picking Dark must report that mode first, then the back button, and must also set the shared
 * AppColors.themeMode.
 */
package appearance

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.obvomex.baselibrary.appearance.AMSAppearanceView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import common.AppColors
import theme.AppTheme.ThemeMode
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppearanceTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun appearanceScreenListsModesShowsVersionAndPickingAModeChangesTheTheme() {
        val view = AMSAppearanceView(compose.activity)
        val reported = mutableListOf<Any>()
        view.titleBar.listener = TitleBarListener { reported += it }
        // The updater is invoked directly with the version string, which must end up in tvVersion.
        VersionTextUpdater(view)("Version 1.0.3")
        val settings = AppearanceSettings().apply { title = "Appearance" }
        val content = AppearanceContentLambda(view, settings, ThemeMode.entries, listOf("Light", "Dark")) { reported += it }
        compose.setContent { content() }
        compose.onNodeWithText("Light").assertExists()
        compose.onNodeWithText("Dark").performClick()
        view.titleBar.leftButton.performClick()
        assertEquals(listOf(ThemeMode.DARK, AMSTitleBar.LeftButton.BACK), reported)
        assertEquals(ThemeMode.DARK, AppColors.themeMode)
        assertEquals("Version 1.0.3", view.tvVersion.text.toString())
        // themeMode is shared state that outlives this test, so it is put back to light.
        AppColors.themeMode = ThemeMode.LIGHT
    }
}
