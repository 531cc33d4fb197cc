/*
 * Acts as the content lambda of a LazyColumn. When run with the list scope, it builds one
 * ColumnItemContent from its settings and registers one row per captionWidths entry, passing the
 * row index through.
 */
package app.placeholder

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Adds one ColumnItemContent row per entry of captionWidths; that entry's value caps the row's caption
 * width.
 */
internal class ColumnItemsBlock(
    private val captionWidths: SnapshotStateList<Int>,
    private val rowModifier: Modifier,
    private val layoutType: Int,
    private val imagePadding: Float,
    private val topPadding: Float,
    private val bottomPadding: Float,
    private val shape: Shape,
    private val color: Color,
    private val captionPadding: Float,
    private val aspectRatio: Float
) : (LazyListScope) -> Unit {

    override fun invoke(list: LazyListScope) {
        val content = ColumnItemContent(
            captionWidths,
            rowModifier,
            layoutType,
            imagePadding,
            topPadding,
            bottomPadding,
            shape,
            color,
            captionPadding,
            aspectRatio,
        )
        // The count is taken when this block runs, so an empty list registers no rows. Each row
        // then looks up its own caption width by index.
        list.items(captionWidths.size) { index -> content.Content(index) }
    }
}
