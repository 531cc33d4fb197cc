/*
 * Adapts a title-bar click handler to the title-bar action listener: only left-button clicks do
 * anything, being forwarded with the pressed button, while title, search, text and right-button
 * events are ignored.
 */
package appearance

import com.obvomex.baselibrary.titlebar.AMSTitleBar
import titlebar.TitleBarActionListener
import ui.products.TitleBarClickHandler

class TitleBarListener(
    onTitleBarAction: TitleBarClickHandler
) : TitleBarActionListener {

    val onTitleBarAction: (AMSTitleBar.LeftButton) -> Unit = onTitleBarAction

    override fun onTitleClick() {
    }

    override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
        onTitleBarAction(button)
    }

    override fun onTextChanged(textValue: String) {

    }

    override fun onRightButtonClick(button: AMSTitleBar.RightButton) {

    }

    override fun onSearchClick() {

    }
}
