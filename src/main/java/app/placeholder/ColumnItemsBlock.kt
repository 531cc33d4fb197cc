package app.placeholder

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import kotlin.jvm.internal.Ref

/**
 * Adds one ColumnItemContent row per entry of items; that entry's value caps the row's caption
 * width.
 */
internal class ColumnItemsBlock(
    private val items: SnapshotStateList<Int>,
    private val rowModifier: Ref.ObjectRef<Modifier>,
    private val columnCount: Int,
    private val widthA: Ref.FloatRef,
    private val widthB: Ref.FloatRef,
    private val widthC: Ref.FloatRef,
    private val shape: Shape,
    private val color: Color,
    private val widthD: Ref.FloatRef,
    private val aspectRatio: Float
) : (LazyListScope) -> Unit {

    override fun invoke(list: LazyListScope) {
        val count = items.size
        // One instance serves every row, since rows differ only by the index each one passes.
        val content = ColumnItemContent(
            items,
            rowModifier,
            columnCount,
            widthA,
            widthB,
            widthC,
            shape,
            color,
            widthD,
            aspectRatio,
        )
        list.items(count) { index -> content.Content(index) }
    }
}
