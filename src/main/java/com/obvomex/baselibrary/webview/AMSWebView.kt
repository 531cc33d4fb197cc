/*
 * Stacks a pull-to-refresh layout holding the web view, with a no-internet label above it. Callers
 * show or hide the label. Pulling to refresh goes to a CallbackAdapter given this view.
 */
package com.obvomex.baselibrary.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.talvonia.android.R
import callbacks.CallbackAdapter

/**
 * A web page under pull-to-refresh, with a notice shown over it while the device is offline.
 */
class AMSWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val browser: Browser? = Browser(context)
    val swipeRefreshLayout: SwipeRefreshLayout? = SwipeRefreshLayout(context)
    /**
     * Starts hidden and becomes visible only through showNoInternetView.
     */
    private val noInternetView = TextView(context).apply { setText(R.string.no_internet); visibility = GONE }

    init {
        swipeRefreshLayout?.addView(browser)
        swipeRefreshLayout?.setOnRefreshListener(CallbackAdapter(this))
        addView(swipeRefreshLayout)
        // Added after the refresh layout, so the FrameLayout draws it on top of the page.
        addView(noInternetView)
    }

    fun showNoInternetView() {
        noInternetView.visibility = VISIBLE
    }

    fun hideNoInternetView() {
        noInternetView.visibility = GONE
    }

    /** The page itself; remembers whether its last load failed. */
    class Browser(context: Context) : WebView(context) {
        /**
         * Changes only through setErrorState, since the setter is private.
         */
        var isErrorState = false
            private set

        fun setErrorState(error: Boolean) {
            isErrorState = error
        }
    }
}
