/*
 * Shows posts as a scrolling list of rows or a two-column grid, with buttons to toggle the layout,
 * refresh, clear and load more. The composable reads items, a snapshot list, so adding or removing
 * posts recomposes it. Each button hands this view, and for some a shared state, to a small action
 * object that does the work. Each post row offers Select and Save, and Save takes its label from
 * the result passed back.
 */
package com.obvomex.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.baselibrary.postlist.ContentLambda
import app.baselibrary.postlist.GridToggleLambda
import app.baselibrary.postlist.ItemClickLambda
import app.baselibrary.postlist.ItemSelectLambda
import app.baselibrary.postlist.PostItemActionLambda
import app.baselibrary.postlist.PostItemActionLambdaAlt
import app.baselibrary.postlist.PostListActions
import app.baselibrary.postlist.PostListLoadLambda
import app.baselibrary.postlist.PostListRefreshLambda
import app.baselibrary.postlist.PostRefreshLambda
import app.baselibrary.postlist.PreviewCache
import app.baselibrary.postlist.ProductListItem
import app.baselibrary.postlist.ToggleCallbackAdapter

/**
 * A list of posts, as rows or a two-column grid, with refresh, clear and load-more actions. Its
 * [controller] loads the posts into [items]; its [listener] hears about refreshes, selections and
 * item actions.
 */
class AMSPostListComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface Listener {
        fun onRefresh()
        fun onItemSelected(item: ProductListItem)
        fun onItemAction(id: String, callBack: (Boolean) -> Unit)
    }

    interface Controller {
        fun onItemClick(item: ProductListItem)
        fun onLoadMore()
        fun clearItems()
    }

    var listener: Listener? = null
    var controller: Controller? = null
    var isLoading = false
    var hasError = false
    var isGrid = false
        private set
    /**
     * Snapshot state: PostListContent reads it, so changes here recompose the list.
     */
    val items = mutableStateListOf<ProductListItem>()
    /**
     * Row actions handed to ContentLambda for each post; the click goes through ItemClickLambda
     * with this view.
     */
    var actions = PostListActions({ ItemClickLambda(this)(it) }, "")
    /**
     * Created and added as the only child while the view is built, before init calls reload.
     */
    private val composeView = ComposeView(context).also { addView(it) }

    init {
        reload()
    }

    /**
     * Only stores the flag. PostListContent copies it into remembered state on first composition,
     * and the Grid/List button then works on that copy.
     */
    fun setGrid(grid: Boolean) {
        isGrid = grid
    }

    fun reload() = composeView.setContent { PostListContent() }

    @Composable
    fun PostListContent() {
        // remember without keys seeds this from isGrid once; GridToggleLambda changes it when the
        // toggle button is tapped.
        val grid = remember { mutableStateOf(isGrid) }
        // Shared by Clear and Load more, so both actions see and change the same flag.
        val load = remember { mutableStateOf(false) }
        // Copying the list reads every element, which subscribes this composition to changes in
        // items.
        val posts = items.toList()
        Column(Modifier.fillMaxSize()) {
            Row {
                TextButton(onClick = { GridToggleLambda(this@AMSPostListComposeView, grid)() }) { Text(if (grid.value) "List" else "Grid") }
                TextButton(onClick = { PostRefreshLambda(this@AMSPostListComposeView)(true) }) { Text("Refresh") }
                TextButton(onClick = { PostListRefreshLambda(this@AMSPostListComposeView, load)() }) { Text("Clear") }
            }
            // The placeholder is drawn above the empty scroll area rather than in place of it.
            if (posts.isEmpty()) PreviewCache.contentComposable()
            // A grid puts two posts in each row.
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                // Example: five posts in grid mode give rows of 2, 2 and 1. Each post sits in a
                // weight 1f Box, so the last post spans the full width. In list mode every row
                // holds one post.
                posts.chunked(if (grid.value) 2 else 1).forEach { row ->
                    Row { row.forEach { Box(Modifier.weight(1f)) { PostRow(it, grid.value) } } }
                }
            }
            TextButton(onClick = { PostListLoadLambda(this@AMSPostListComposeView, load)() }) { Text("Load more") }
        }
    }

    @Composable
    private fun PostRow(item: ProductListItem, inGrid: Boolean) {
        // Keyed on item, so the Saved flag starts false again when a different post takes this
        // slot.
        val saved = remember(item) { mutableStateOf(false) }
        Column {
            ContentLambda(actions, item)()
            Row {
                TextButton(onClick = { ItemSelectLambda(this@AMSPostListComposeView)(item) }) { Text("Select") }
                // Grid rows use the Alt action and list rows the plain one. Both get the id as
                // text and a callback that sets saved to the value it is called with.
                TextButton(onClick = {
                    val done = ToggleCallbackAdapter { saved.value = it }
                    val id = item.id.toString()
                    if (inGrid) PostItemActionLambdaAlt(this@AMSPostListComposeView)(true, id, done)
                    else PostItemActionLambda(this@AMSPostListComposeView)(true, id, done)
                }) { Text(if (saved.value) "Saved" else "Save") }
            }
        }
    }

    companion object {
        /** Posts a page loads. */
        const val PAGE = 10
    }
}
