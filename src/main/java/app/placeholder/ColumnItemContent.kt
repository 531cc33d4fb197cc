/*
 * Draws one skeleton row of a placeholder list: a shimmering caption bar whose width is capped per
 * row and, for some layout types, an image box before or after it. ColumnItemsBlock builds a
 * single instance and calls Content once per row index. All rows therefore share padding, shape,
 * color and aspect ratio and differ only in caption width. Image boxes delegate to
 * SkeletonLayouts.BoxPlaceholder, which reloads the shared skeleton colors each time it is called.
 */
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
import common.shimmerEffect

/**
 * Placeholder row for one list entry; the entry's value in [captionWidths] is the
 * maximum width of its caption line.
 */
internal class ColumnItemContent(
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
) {

    @Composable
    fun Content(index: Int) {
        // Throws IndexOutOfBoundsException when index is outside captionWidths; the value caps the caption
        // width in dp.
        val captionWidth = captionWidths[index]
        // Types 1 and 3, and any value other than 2, 4 or 5, draw only the caption. Any card or
        // frame around the row comes from rowModifier, which the caller builds.
        Row(rowModifier) {
            if (layoutType == 2 || layoutType == 4) {
                // Types 2 and 4 draw a leading image box, 70 dp wide for 4 and 60 dp for 2, with
                // imagePadding as its start padding.
                val imageWidth = if (layoutType == 4) 70f else 60f
                Box(
                    Modifier
                        .padding(imagePadding.dp, topPadding.dp, 0.dp, bottomPadding.dp)
                        .clip(shape)
                        .background(color)
                        .width(imageWidth.dp)
                ) {
                    SkeletonLayouts.BoxPlaceholder(aspectRatio, shape)
                }
            }
            // Every type but 5 places the caption after any image, with captionPadding as its start
            // padding.
            if (layoutType != 5) {
                // The bar is 9 dp tall and fills the room left in the row, up to captionWidth.
                // With a value of 63 it is at most 63 dp wide, and narrower if the row has less
                // room after padding.
                Box(
                    Modifier
                        .padding(captionPadding.dp, topPadding.dp, 0.dp, bottomPadding.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(color)
                        .sizeIn(maxWidth = captionWidth.dp)
                        .fillMaxWidth()
                        .height(9.dp)
                        .shimmerEffect()
                        .align(Alignment.CenterVertically)
                )
            }
            // Type 5 flips the order. The caption sits in a weighted box that takes all the width
            // the image leaves, which pushes the 70 dp image to the row's end with imagePadding on
            // both sides.
            if (layoutType == 5) {
                Box(Modifier.weight(1f).align(Alignment.CenterVertically)) {
                    Box(
                        Modifier
                            .padding(captionPadding.dp, topPadding.dp, 0.dp, bottomPadding.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(color)
                            .sizeIn(maxWidth = captionWidth.dp)
                            .fillMaxWidth()
                            .height(9.dp)
                            .shimmerEffect()
                    )
                }
                Box(
                    Modifier
                        .padding(imagePadding.dp, topPadding.dp, imagePadding.dp, bottomPadding.dp)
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
