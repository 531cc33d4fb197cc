package app.placeholder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.effects.placeholderEffect
import kotlin.jvm.internal.Ref

/**
 * Placeholder row for one list entry; the entry's value in [items] is the
 * maximum width of its caption line.
 */
internal class ColumnItemContent(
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
) {

    @Composable
    fun Content(index: Int) {
        // Throws IndexOutOfBoundsException when index is outside items; the value caps the caption
        // width in dp.
        val itemWidth = items[index]
        // The Ref holders are plain fields, not snapshot state, so changing them does not
        // recompose this row.
        Row(rowModifier.element) {
            if (columnCount == 2 || columnCount == 4) {
                // Counts 2 and 4 draw a leading image box, 70 dp wide for 4 and 60 dp for 2, with
                // widthA as its start padding.
                val imageWidth = if (columnCount == 4) 70f else 60f
                Box(
                    Modifier
                        .padding(widthA.element.dp, widthB.element.dp, 0.dp, widthC.element.dp)
                        .clip(shape)
                        .background(color)
                        .width(imageWidth.dp)
                ) {
                    SkeletonLayouts.BoxPlaceholder(aspectRatio, shape)
                }
            }
            // Every count but 5 places the caption after any image, with widthD as its start
            // padding.
            if (columnCount != 5) {
                Box(
                    Modifier
                        .padding(widthD.element.dp, widthB.element.dp, 0.dp, widthC.element.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(color)
                        .sizeIn(maxWidth = itemWidth.dp)
                        .fillMaxWidth()
                        .height(9.dp)
                        .placeholderEffect()
                        .align(Alignment.CenterVertically)
                )
            }
            if (columnCount == 5) {
                // weight(1f) lets the caption take all the width that the trailing 70 dp image
                // leaves.
                Box(Modifier.weight(1f).align(Alignment.CenterVertically)) {
                    Box(
                        Modifier
                            .padding(widthD.element.dp, widthB.element.dp, 0.dp, widthC.element.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(color)
                            .sizeIn(maxWidth = itemWidth.dp)
                            .fillMaxWidth()
                            .height(9.dp)
                            .placeholderEffect()
                    )
                }
                val imagePadding = widthA.element
                // Background comes before clip, so the white fill keeps square corners while only
                // the inner placeholder is clipped to shape.
                Box(
                    Modifier
                        .padding(imagePadding.dp, widthB.element.dp, imagePadding.dp, widthC.element.dp)
                        .background(Color.White)
                        .clip(shape)
                        .width(70.dp)
                ) {
                    SkeletonLayouts.BoxPlaceholder(aspectRatio, shape)
                }
            }
        }
    }
}
