/*
 * Draws the skeleton of one grid cell as a column whose parts depend on variant.
 * SkeletonLayouts.GridItemsBlock creates one instance and calls Content for every cell, so all
 * cells in a grid look alike. A variant other than 1, 2 or 3 yields an empty column.
 */
package app.placeholder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import common.shimmerEffect

/**
 * Placeholder for one grid cell: variants 1 and 2 show an image box,
 * variants 2 and 3 a caption line.
 */
internal class GridItemContent(
    private val variant: Int,
    private val shape: Shape,
    private val aspectRatio: Float,
    private val color: Color
) {
    @Composable
    fun Content() {
        Column {
            if (variant == 1 || variant == 2) {
                // The image has 8 dp sides and a 16 dp top gap, and its height is tied to its
                // width. In a 160 dp cell with aspectRatio 2, the box is 144 dp wide and 72 dp
                // tall.
                Box(
                    Modifier
                        .padding(8.dp, 16.dp, 8.dp, 0.dp)
                        .clip(shape)
                        .aspectRatio(aspectRatio)
                        .fillMaxWidth()
                ) {
                    SkeletonLayouts.BoxPlaceholder(aspectRatio, shape)
                }
            }
            if (variant == 2) {
                // Below the image sits a centred 9 dp bar, capped at 53 dp wide, with 8 dp above
                // and below.
                Box(
                    Modifier
                        .padding(0.dp, 8.dp, 0.dp, 8.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(color)
                        .sizeIn(maxWidth = 53.dp)
                        .fillMaxWidth()
                        .height(9.dp)
                        .shimmerEffect()
                        .align(Alignment.CenterHorizontally)
                )
            }
            if (variant == 3) {
                // With no image, a 67 dp top gap moves the lone caption down into the cell.
                Box(
                    Modifier
                        .padding(8.dp, 67.dp, 8.dp, 0.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(color)
                        .sizeIn(maxWidth = 53.dp)
                        .fillMaxWidth()
                        .height(9.dp)
                        .shimmerEffect()
                        .align(Alignment.CenterHorizontally)
                )
            }
        }
    }
}
