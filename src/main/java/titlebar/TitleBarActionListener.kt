/*
 * Callbacks an AMSTitleBar makes on user actions; implementers must handle all five, including
 * typed text and search.
 */
package titlebar

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** Hears what happens on an [AMSTitleBar]. */
interface TitleBarActionListener {
    fun onTitleClick()
    fun onLeftButtonClick(button: AMSTitleBar.LeftButton)
    fun onTextChanged(textValue: String)
    fun onRightButtonClick(button: AMSTitleBar.RightButton)
    fun onSearchClick()
}
