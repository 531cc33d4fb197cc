package app.placeholder

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import kotlin.jvm.internal.Ref

/**
 * Each block adds a fixed number of placeholder items, except ColumnItems, which adds one per
 * entry of its list.
 */
internal object SkeletonLayouts {
    private class GridSpanBlock(private val shape: Shape, private val aspectRatio: Float) : (LazyGridScope) -> Unit {
        override fun invoke(lazyList: LazyGridScope) {
            // A single content instance is shared by all the items this block adds.
            val content = PagePlaceholderContent(shape, aspectRatio)
            lazyList.items(8) { content.Content() }
        }
    }

    private class ColumnSpanBlock(private val shape: Shape, private val aspectRatio: Float) : (LazyListScope) -> Unit {
        override fun invoke(lazyList: LazyListScope) {
            val content = ColumnPlaceholderContent(shape, aspectRatio)
            // This list block adds 6 rows, where the grid blocks add 8.
            lazyList.items(6) { content.Content() }
        }
    }

    private class GridContentBlock(private val shape: RoundedCornerShape, private val aspectRatio: Float) : (LazyGridScope) -> Unit {

        override fun invoke(grid: LazyGridScope) {
            val content = HeaderPlaceholderContent(shape, aspectRatio)
            grid.items(8) { content.Content() }
        }
    }

    private class GridItemsBlock(
        private val variant: Int,
        private val shape: Shape,
        private val aspectRatio: Float,
        private val color: Color
    ) : (LazyGridScope) -> Unit {

        override fun invoke(lazyList: LazyGridScope) {
            // Variant 3 adds 12 cells; every other variant adds 30.
            val count = if (variant == 3) 12 else 30
            val content = GridItemContent(variant, shape, aspectRatio, color)
            lazyList.items(count) { content.Content() }
        }
    }

    private class ColumnContentBlock(private val shape: RoundedCornerShape, private val aspectRatio: Float) : (LazyListScope) -> Unit {

        override fun invoke(list: LazyListScope) {
            val content = DividerPlaceholderContent(shape, aspectRatio)
            list.items(8) { content.Content() }
        }
    }

    private class ColumnItems(
        private val items: SnapshotStateList<Int>,
        private val rowModifier: Ref.ObjectRef<Modifier>,
        private val widthA: Ref.FloatRef,
        private val widthB: Ref.FloatRef,
        private val widthC: Ref.FloatRef,
        private val color: Color
    ) : (LazyListScope) -> Unit {

        override fun invoke(list: LazyListScope) {
            // The size is read when the block runs; each row then takes its caption width from
            // items at its own index.
            val count = items.size
            val content = ListItemContent(items, rowModifier, widthA, widthB, widthC, color)
            list.items(count) { index -> content.Content(index) }
        }
    }
}
