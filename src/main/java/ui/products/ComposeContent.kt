/*
 * Draws a static loading skeleton: a full-width 375dp block on top, then three stacked sections of
 * rounded bars. Each section is painted in sectionColor, each bar is filled with surfaceColor and
 * passed through shimmerEffect, and the outer column is painted in backgroundColor. The three
 * colors are fixed at construction and read on each invoke, which must be called from a composable
 * context. Every bar sets its own padding and fixed size, so the layout depends on no data and
 * keeps no state.
 */
package ui.products

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import common.shimmerEffect

// Placeholder skeleton shown while the product details load
class ComposeContent(
    private val backgroundColor: Color,
    private val surfaceColor: Color,
    private val sectionColor: Color
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
            // The block takes the full width it is given, while its height stays fixed at 375dp.
            Box(modifier = Modifier.fillMaxWidth().height(375.dp).background(surfaceColor).shimmerEffect())
            // The first section has no top padding, so it sits directly under the top block: two
            // 8.7dp lines, then two 6.7dp lines.
            Column(modifier = Modifier.fillMaxWidth().background(sectionColor)) {
                // Padding comes before size, so it spaces the bar inside the sectionColor section.
                // The 4.3dp radius is about half of the 8.7dp height, so the ends are fully
                // rounded.
                Box(
                    modifier = Modifier.padding(16.dp, 20.dp, 16.dp, 0.dp).size(335.dp, 8.7.dp)
                        .background(surfaceColor, RoundedCornerShape(4.3.dp)).shimmerEffect()
                )
                Box(
                    modifier = Modifier.padding(16.dp, 12.dp, 16.dp, 0.dp).size(221.3.dp, 8.7.dp)
                        .background(surfaceColor, RoundedCornerShape(4.3.dp)).shimmerEffect()
                )
                // The smaller bars are 6.7dp tall with a 3.3dp radius, about half the height, so
                // their ends stay fully rounded too.
                Box(
                    modifier = Modifier.padding(16.dp, 20.dp, 16.dp, 0.dp).size(62.7.dp, 6.7.dp)
                        .background(surfaceColor, RoundedCornerShape(3.3.dp)).shimmerEffect()
                )
                // The 20dp bottom padding on this last bar is the section's only bottom margin,
                // because the Column itself has no padding.
                Box(
                    modifier = Modifier.padding(16.dp, 10.dp, 16.dp, 20.dp).size(102.3.dp, 6.7.dp)
                        .background(surfaceColor, RoundedCornerShape(3.3.dp)).shimmerEffect()
                )
            }
            // Padding comes before background here, so the 10dp top strip is left unpainted and
            // the outer backgroundColor shows through as a divider between sections; swapping the
            // two would paint the gap in sectionColor.
            Column(modifier = Modifier.fillMaxWidth().padding(0.dp, 10.dp, 0.dp, 0.dp).background(sectionColor)) {
                // A 343dp bar plus 16dp of padding on each side needs 375dp of width;
                // Modifier.size yields to smaller incoming constraints, so on a narrower column
                // the bar shrinks instead of overflowing.
                Box(
                    modifier = Modifier.padding(16.dp, 20.dp, 16.dp, 0.dp).size(343.dp, 8.7.dp)
                        .background(surfaceColor, RoundedCornerShape(4.3.dp)).shimmerEffect()
                )
                // The three full-length lines in this section are spaced 13.3dp apart, while the
                // other sections use 12dp.
                Box(
                    modifier = Modifier.padding(16.dp, 13.3.dp, 16.dp, 0.dp).size(343.dp, 8.7.dp)
                        .background(surfaceColor, RoundedCornerShape(4.3.dp)).shimmerEffect()
                )
                Box(
                    modifier = Modifier.padding(16.dp, 13.3.dp, 16.dp, 0.dp).size(250.7.dp, 8.7.dp)
                        .background(surfaceColor, RoundedCornerShape(4.3.dp)).shimmerEffect()
                )
                // The 20dp top and bottom padding sets this closing bar apart from the lines above
                // it and from the end of the section.
                Box(
                    modifier = Modifier.padding(16.dp, 20.dp, 16.dp, 20.dp).size(76.7.dp, 6.7.dp)
                        .background(surfaceColor, RoundedCornerShape(3.3.dp)).shimmerEffect()
                )
            }
            // This section repeats the first section's four bars with identical sizes, spacing and
            // radii, but writes them out separately, so changing one section does not change the
            // other.
            Column(modifier = Modifier.fillMaxWidth().padding(0.dp, 10.dp, 0.dp, 0.dp).background(sectionColor)) {
                Box(
                    modifier = Modifier.padding(16.dp, 20.dp, 16.dp, 0.dp).size(335.dp, 8.7.dp)
                        .background(surfaceColor, RoundedCornerShape(4.3.dp)).shimmerEffect()
                )
                Box(
                    modifier = Modifier.padding(16.dp, 12.dp, 16.dp, 0.dp).size(221.3.dp, 8.7.dp)
                        .background(surfaceColor, RoundedCornerShape(4.3.dp)).shimmerEffect()
                )
                Box(
                    modifier = Modifier.padding(16.dp, 20.dp, 16.dp, 0.dp).size(62.7.dp, 6.7.dp)
                        .background(surfaceColor, RoundedCornerShape(3.3.dp)).shimmerEffect()
                )
                Box(
                    modifier = Modifier.padding(16.dp, 10.dp, 16.dp, 20.dp).size(102.3.dp, 6.7.dp)
                        .background(surfaceColor, RoundedCornerShape(3.3.dp)).shimmerEffect()
                )
            }
        }
    }
}
