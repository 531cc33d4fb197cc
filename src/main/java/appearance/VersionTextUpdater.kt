/*
 * Function object that writes any string it receives into the view's version text.
 */
package appearance

import com.obvomex.baselibrary.appearance.AMSAppearanceView

class VersionTextUpdater(
    val view: AMSAppearanceView
) : (String) -> Unit {

    override fun invoke(p1: String) {
        view.tvVersion.text = p1
    }
}
