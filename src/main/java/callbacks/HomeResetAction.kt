/*
 * Returns the home activity to its start: first tab selected, home opened, bottom bar shown.
 */
package callbacks

import app.talvonia.android.ui.activities.HomeActivity

class HomeResetAction(val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.selectTab(0)
        activity.openHome()
        activity.setBottomBarVisible(true)
    }
}
