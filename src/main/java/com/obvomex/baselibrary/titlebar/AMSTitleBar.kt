/*
 * Draws a single back-arrow button from the AppCompat resources. A tap reports LeftButton.BACK to
 * listener; with no listener set, the tap does nothing.
 */
package com.obvomex.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageButton
import titlebar.TitleBarActionListener

/** The bar over a screen; a tap on its left button goes to [listener]. */
class AMSTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class LeftButton { BACK }
    enum class RightButton { SEARCH }

    /**
     * Read when the button is tapped, not when it is built, so it may be set or replaced at any
     * time.
     */
    var listener: TitleBarActionListener? = null
    val leftButton = ImageButton(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        setOnClickListener { listener?.onLeftButtonClick(LeftButton.BACK) }
    }

    init {
        addView(leftButton)
    }
}
