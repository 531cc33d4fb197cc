/*
 * Draws one clickable post row for a ProductListItem and builds its link and fallback title
 * strings. Content passes this object and the item to the title, label and click helpers.
 */
package app.baselibrary.postlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** What a post row shows and does: its title, its link as label, and its click. */
class PostListActions(val onItemClick: (ProductListItem) -> Unit, private val postUrl: String) {

    /**
     * The id goes in as the p query parameter: postUrl "/blog" and id "7" give "/blog?p=7".
     */
    fun buildPostUrl(id: String): String = "$postUrl?p=$id"

    /** The title of a post that has none. */
    fun formatTitle(id: String): String = "#$id"

    @Composable
    fun Content(item: ProductListItem) {
        // Recomputed only when a different item is passed.
        val title = remember(item) { ProductTitleLambda(this, item)() }
        val label = remember(item) { PostIdLabelProvider(this, item)() }
        // A new item cancels this coroutine and starts another.
        LaunchedEffect(item) { postLabelCoroutine(label, this@PostListActions, item) }
        // clickable comes before padding, so the 12 dp padding is part of the tap area.
        Column(Modifier.fillMaxWidth().clickable(onClick = ItemActionInvoker(this, item)).padding(12.dp)) {
            Text(title.value, style = MaterialTheme.typography.titleMedium)
            Text(label.value, style = MaterialTheme.typography.bodySmall)
        }
    }
}
