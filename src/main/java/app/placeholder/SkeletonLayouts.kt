/*
 * Builds Compose skeleton screens shown in place of content: shimmering rounded boxes laid out as
 * grids, lists, cards, headers and detail pages. The object keeps three shared colors from the
 * common theme helpers. Most composables call loadColors first so they draw with current values,
 * while helpers such as HeaderPlaceholder, ButtonRowPlaceholder and CardPlaceholder read the
 * fields as last loaded. List and grid screens pass their item content to ColumnItemsBlock and
 * GridItemsBlock, which build per-row content objects that call back into BoxPlaceholder. Every
 * lazy list or grid here has user scrolling turned off, so only the rows that fit are seen.
 */
package app.placeholder

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import common.parseAspectRatio
import common.shapeForImage
import common.shimmerEffect
import common.skeletonBackgroundColor
import common.skeletonHighlightColor
import common.skeletonPlaceholderColor

import logging.Logger

internal object SkeletonLayouts {

    /**
     * These fields are set once when the object is first used, then overwritten by every
     * loadColors call. Any composable that skips loadColors draws with whatever the last call
     * left.
     */
    var backgroundColor = skeletonBackgroundColor()
    var placeholderColor = skeletonPlaceholderColor()
    var highlightColor = skeletonHighlightColor()

    /**
     * Reads all three colors again. Many composables call it first thing, so it runs on each of
     * their compositions.
     */
    fun loadColors() {
        backgroundColor = skeletonBackgroundColor()
        placeholderColor = skeletonPlaceholderColor()
        highlightColor = skeletonHighlightColor()
    }

    // Oval with the given aspect ratio, fitted and centred inside the bounds
    class AspectRatioShape(val aspectRatio: Float) : Shape {
        override fun createOutline(
            size: Size,
            layoutDirection: LayoutDirection,
            density: Density
        ): Outline {
            val width: Float
            val height: Float

            // Pick the limiting side so the oval fits. In a 200 by 100 area with aspectRatio 4,
            // 200 / 4 = 50 fits, giving a 200 by 50 oval. With aspectRatio 1, a height of 200
            // would exceed 100, so height limits the oval to 100 by 100.
            if (size.width / aspectRatio <= size.height) {
                width = size.width
                height = size.width / aspectRatio
            } else {
                width = size.height * aspectRatio
                height = size.height
            }

            val path = Path()
            // Centre the oval in the bounds. For the 100 by 100 oval in a 200 by 100 area: left =
            // (200 - 100) / 2 = 50, right = (200 + 100) / 2 = 150, top is 0 and bottom is 100.
            val left = (size.width - width) / 2f
            val top = (size.height - height) / 2f
            val right = (size.width + width) / 2f
            val bottom = (size.height + height) / 2f

            path.addOval(Rect(left, top, right, bottom))

            // The outline is built from the path, so clip and background modifiers that use this
            // shape follow the oval.
            return Outline.Generic(path)
        }
    }

    /**
     * Draws itemCount identical cells in a fixed-column grid over the caller's brush; aspectRatio
     * and imageShape apply to every cell.
     */
    @Composable
    fun GridPlaceholder(
        itemCount: Int,
        aspectRatio: Float,
        imageShape: Shape,
        columns: Int,
        backColor: Brush
    ) {
        loadColors()
        Logger.log("Base Library", "aspectRatio - $aspectRatio")
        // Read after loadColors so each cell gets the fresh background color.
        val color = backgroundColor
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(brush = backColor)
                .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
        ) {
            // Fixed columns share the width evenly, and GridCells.Fixed rejects a count of zero or
            // less. Each cell has 5 dp padding and takes its height from aspectRatio: with 3
            // columns and ratio 0.5, each cell is twice as tall as it is wide.
            LazyVerticalGrid(
                columns = GridCells.Fixed(columns),
                userScrollEnabled = false
            ) {
                items(itemCount) {
                    Box(
                        modifier = Modifier
                            .padding(5.dp)
                            .aspectRatio(aspectRatio)
                            .clip(imageShape)
                            .background(color = color)
                            .shimmerEffect()
                    )
                }
            }
        }
    }

    @Composable
    fun ListPagePlaceholder(
        layoutType: Int,
        aspectRatio: Float,
        imageShape: Shape,
        backColor: Brush
    ) {
        loadColors()
        // The caller's brush fills the whole screen. Insets of 16 dp on start, top and end frame
        // the rows, with none at the bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(brush = backColor)
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
        ) {
            // layoutType picks both the spacing set in LayoutListPlaceholder and the image and
            // caption arrangement in ColumnItemContent.
            LayoutListPlaceholder(aspectRatio, layoutType, imageShape)
        }
    }

    @Composable
    fun CardRowPlaceholder() {
        // Two equal-weight 167 dp cards split the row, each with 5 dp on both sides. There is no
        // loadColors call here, so backgroundColor is the last loaded value.
        Row(
            modifier = Modifier
                .padding(start = 11.dp, top = 0.dp, end = 11.dp, bottom = 0.dp)
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(color = backgroundColor)
                    .height(167.dp)
                    .weight(1f)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .padding(start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(color = backgroundColor)
                    .height(167.dp)
                    .weight(1f)
                    .shimmerEffect()
            )
        }
    }

    /**
     * Builds twenty list rows whose spacing and card style depend on layoutType, then hands them
     * to ColumnItemsBlock for drawing.
     */
    @Composable
    fun LayoutListPlaceholder(aspectRatio: Float, layoutType: Int, shape: Shape) {
        loadColors()
        val color = backgroundColor
        Logger.log("Base Library", "aspect Ratio - $aspectRatio")
        // Twenty fixed caption widths in dp, made of the same ten values repeated twice. The list size
        // sets how many rows are drawn.
        val captionWidths = mutableStateListOf<Int>()
        captionWidths.addAll(
            listOf(63, 117, 99, 141, 106, 71, 120, 89, 114, 141, 63, 117, 99, 141, 106, 71, 120, 89, 114, 141)
        )
        // These defaults apply to type 1 and to any type the when does not list; type 1's branch
        // sets the same values.
        var startPadding = 28.dp
        var endPadding = 30.dp
        var bottomPadding = 0.dp
        var topPadding = 0.dp
        var itemModifier: Modifier = Modifier.fillMaxWidth()
        // Spacing and item frame depend on the layout type
        when (layoutType) {
            1 -> {
                startPadding = 28.dp
                endPadding = 30.dp
            }
            // Type 2 uses a 4 dp image start gap, a 16 dp caption gap and a 16 dp bottom gap, with
            // no card around the row.
            2 -> {
                startPadding = 4.dp
                endPadding = 16.dp
                bottomPadding = 16.dp
            }
            // Type 3 wraps each row in a highlight-colored card with 10 dp corners and 5 dp above
            // and below.
            3 -> {
                startPadding = 39.dp
                endPadding = 39.dp
                bottomPadding = 16.dp
                itemModifier = Modifier
                    .padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 5.dp)
                    .background(color = highlightColor, shape = RoundedCornerShape(10.dp))
                    .fillMaxWidth()
            }
            // Types 4 and 5 use a card with 5 dp on every side and add a 10 dp top gap inside each
            // row.
            4, 5 -> {
                startPadding = 10.dp
                endPadding = 10.dp
                bottomPadding = 16.dp
                topPadding = 10.dp
                itemModifier = Modifier
                    .padding(5.dp)
                    .background(color = highlightColor, shape = RoundedCornerShape(10.dp))
                    .fillMaxWidth()
            }
        }
        // Padding is passed as plain floats and turned back into dp in ColumnItemContent. By
        // position, startPadding becomes imagePadding and endPadding becomes captionPadding. For
        // type 2, the image starts 4 dp in and the caption follows it after 16 dp.
        LazyColumn(
            userScrollEnabled = false,
            content = ColumnItemsBlock(
                captionWidths,
                itemModifier,
                layoutType,
                startPadding.value,
                topPadding.value,
                bottomPadding.value,
                shape,
                color,
                endPadding.value,
                aspectRatio
            )
        )
    }

    @Composable
    fun ColumnPlaceholder(
        pages: Int
    ) {
        // There is no loadColors call here; PagePlaceholder loads the colors before it calls this.
        val color = backgroundColor
        val heights = mutableStateListOf<Int>()
        var startPadding = 23.dp
        var endPadding = 35.dp
        var bottomPadding = 0.dp
        var itemModifier: Modifier = Modifier.fillMaxWidth()
        // A pages value of 2 selects carded blocks with 35 dp sides and a 16 dp bottom gap. Any
        // other value keeps plain blocks with a 23 dp start and 35 dp end.
        if (pages == 2) {
            // This list holds block heights in dp. Its size, ten in both branches, sets the row
            // count.
            heights.addAll(listOf(117, 92, 143, 106, 63, 117, 92, 143, 106, 63))
            startPadding = 35.dp
            endPadding = 35.dp
            bottomPadding = 16.dp
            itemModifier = Modifier
                .padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 5.dp)
                .background(color = highlightColor, shape = RoundedCornerShape(10.dp))
                .fillMaxWidth()
        } else {
            heights.addAll(listOf(63, 117, 99, 141, 106, 71, 120, 89, 114, 141))
        }
        LazyColumn(userScrollEnabled = false) {
            // Each row pads the shared item modifier with the side and bottom gaps, then draws a
            // full-width block of the indexed height. Index 2 is 143 dp when pages is 2 and 99 dp
            // otherwise.
            items(heights.size) { index ->
                Box(
                    modifier = itemModifier
                        .padding(start = startPadding, end = endPadding, bottom = bottomPadding)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(heights[index].dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(color = color)
                            .shimmerEffect()
                    )
                }
            }
        }
    }

    // PAGE PLACEHOLDER
    @Composable
    fun PagePlaceholder(
        pages: Int,
        pageColor: Brush
    ) {
        // Loads the colors that ColumnPlaceholder reads but does not load itself.
        loadColors()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(brush = pageColor)
                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 0.dp)
        ) {
            Column {
                ColumnPlaceholder(pages = pages)
            }
        }
    }

    @Composable
    fun HeaderPlaceholder() {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 33.dp, end = 16.dp, bottom = 33.dp)
        ) {
            Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                Box(
                    modifier = Modifier
                        .padding(start = 79.dp, top = 0.dp, end = 79.dp, bottom = 20.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(color = backgroundColor)
                        .height(11.dp)
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .shimmerEffect()
                )
            }
            Box(
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 13.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(color = backgroundColor)
                    .height(9.dp)
                    .fillMaxWidth()
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 13.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(color = backgroundColor)
                    .height(9.dp)
                    .fillMaxWidth()
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 13.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(color = backgroundColor)
                    .height(9.dp)
                    .fillMaxWidth()
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .padding(start = 46.dp, top = 0.dp, end = 46.dp, bottom = 0.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(color = backgroundColor)
                    .height(9.dp)
                    .fillMaxWidth()
                    .shimmerEffect()
            )
        }
    }

    /**
     * A full-width image block fixed at 257 dp; ListPlaceholder places it between the text lines.
     */
    @Composable
    fun ImageBoxPlaceholder() {
        loadColors()
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(color = backgroundColor)
                .height(257.dp)
                .fillMaxWidth()
                .shimmerEffect()
        )
    }

    /**
     * This and the next two helpers differ only in size. This one is full width by 9 dp,
     * ShortTextLinePlaceholder is 250 by 9 dp, and TitlePlaceholder is 185 by 11 dp with 6 dp
     * corners.
     */
    @Composable
    fun TextLinePlaceholder() {
        loadColors()
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(color = backgroundColor)
                .height(9.dp)
                .fillMaxWidth()
                .shimmerEffect()
        )
    }

    /**
     * width(250.dp) still honours incoming constraints, so in a narrower parent the bar shrinks to
     * fit.
     */
    @Composable
    fun ShortTextLinePlaceholder() {
        loadColors()
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(color = backgroundColor)
                .height(9.dp)
                .width(250.dp)
                .shimmerEffect()
        )
    }

    @Composable
    fun TitlePlaceholder() {
        loadColors()
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(color = backgroundColor)
                .height(11.dp)
                .width(185.dp)
                .shimmerEffect()
        )
    }

    @Composable
    fun ButtonRowPlaceholder() {
        // A highlight-colored strip with 24 dp above and below. Padding comes after background, so
        // the strip color fills the padding too.
        Row(
            modifier = Modifier
                .background(color = highlightColor)
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp)
                .fillMaxWidth()
        ) {
            // The weighted box takes the width left after the three 27 dp pills and their two 13
            // dp gaps. The 80 dp pill therefore stays at the start, and the small pills sit
            // together at the end.
            Box(modifier = Modifier.weight(1f)) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(color = backgroundColor)
                        .size(80.dp, 12.dp)
                        .shimmerEffect()
                )
            }
            Box(
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 13.dp, bottom = 0.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(color = backgroundColor)
                    .size(27.dp, 12.dp)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 13.dp, bottom = 0.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(color = backgroundColor)
                    .size(27.dp, 12.dp)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(color = backgroundColor)
                    .size(27.dp, 12.dp)
                    .shimmerEffect()
            )
        }
    }

    @Composable
    fun TrailingImageCardPlaceholder(
        shape: Shape = RoundedCornerShape(10.dp),
        aspectRatio: Float = 1f
    ) {
        loadColors()
        // Padding before the background leaves a 10 dp gap under each card. Padding after the
        // border insets the content 14 dp from the 1 dp outline.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 10.dp)
                .background(color = highlightColor, shape = RoundedCornerShape(10.dp))
                .border(1.dp, backgroundColor, RoundedCornerShape(10.dp))
                .padding(14.dp)
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .background(color = Color.Transparent, shape = RoundedCornerShape(10.dp))
                    .align(Alignment.Center)
            ) {
                // The weighted text column takes what the 80 dp image leaves, so the image stays
                // at the end. The fixed line sizes are limited by the column's width.
                Column(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 10.dp, end = 10.dp, bottom = 0.dp)
                        .weight(1f)
                ) {
                    Box(
                        modifier = Modifier
                            .padding(bottom = 13.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(color = backgroundColor)
                            .size(158.dp, 9.dp)
                            .shimmerEffect()
                    )
                    Box(
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(color = backgroundColor)
                            .size(250.dp, 7.dp)
                            .shimmerEffect()
                    )
                    Box(
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(color = backgroundColor)
                            .size(250.dp, 7.dp)
                            .shimmerEffect()
                    )
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(3.dp))
                            .background(color = backgroundColor)
                            .size(195.dp, 7.dp)
                            .shimmerEffect()
                    )
                }
                // Height follows the 80 dp width through aspectRatio: with ratio 0.8 the image is
                // 100 dp tall.
                Box(
                    modifier = Modifier
                        .clip(shape)
                        .background(color = backgroundColor)
                        .width(80.dp)
                        .aspectRatio(aspectRatio)
                        .shimmerEffect()
                )
            }
        }
    }

    @Composable
    fun DetailPagePlaceholder() {
        // Stacks the button row, a 281 dp banner, the header lines and a two-card row on
        // placeholderColor. With no loadColors call, all of these use the colors as last loaded.
        Column(
            modifier = Modifier
                .background(color = placeholderColor)
        ) {
            ButtonRowPlaceholder()
            // The banner has no corner clip, so it spans the full width with square edges.
            Box(
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .background(color = backgroundColor)
                    .height(281.dp)
                    .fillMaxWidth()
                    .shimmerEffect()
            )
            HeaderPlaceholder()
            CardRowPlaceholder()
        }
    }

    @Composable
    fun ListPlaceholder() {
        loadColors()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = placeholderColor)
                .padding(start = 16.dp, top = 27.dp, end = 16.dp, bottom = 0.dp)
        ) {
            Column(modifier = Modifier.align(Alignment.TopCenter)) {
                TitlePlaceholder()
                // A Spacer has no size of its own, so padding(10.dp) gives it 20 dp of height, 10
                // dp from each side. The 7 dp spacers add 14 dp.
                Spacer(modifier = Modifier.padding(10.dp))
                TextLinePlaceholder()
                Spacer(modifier = Modifier.padding(7.dp))
                TextLinePlaceholder()
                Spacer(modifier = Modifier.padding(7.dp))
                ShortTextLinePlaceholder()
                Spacer(modifier = Modifier.padding(10.dp))
                ImageBoxPlaceholder()
                Spacer(modifier = Modifier.padding(10.dp))
                TextLinePlaceholder()
                Spacer(modifier = Modifier.padding(7.dp))
                TextLinePlaceholder()
                Spacer(modifier = Modifier.padding(7.dp))
                TextLinePlaceholder()
                Spacer(modifier = Modifier.padding(7.dp))
                TextLinePlaceholder()
                Spacer(modifier = Modifier.padding(7.dp))
                ShortTextLinePlaceholder()
                Spacer(modifier = Modifier.padding(10.dp))
                // Three equal-weight 115 dp tiles; each 5 dp-padded Spacer between them is 10 dp
                // wide.
                Row(
                    modifier = Modifier
                        .height(115.dp)
                        .fillMaxWidth()
                ) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .background(color = backgroundColor)
                            .height(115.dp)
                            .weight(1f)
                            .shimmerEffect()
                    )
                    Spacer(modifier = Modifier.padding(5.dp))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .background(color = backgroundColor)
                            .height(115.dp)
                            .weight(1f)
                            .shimmerEffect()
                    )
                    Spacer(modifier = Modifier.padding(5.dp))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .background(color = backgroundColor)
                            .height(115.dp)
                            .weight(1f)
                            .shimmerEffect()
                    )
                }
            }
        }
    }

    @Composable
    fun CardListPlaceholder(imageShape: String, imageRatio: String) {
        loadColors()
        // Ratio and shape come from the common helpers, given the raw strings. The same pair is
        // reused by each of the five cards.
        val ratio = parseAspectRatio(imageRatio)
        val shape = shapeForImage(imageShape, ratio)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = placeholderColor)
                .padding(start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
        ) {
            // A plain Column rather than a lazy list, so all five cards are composed whether or
            // not they fit.
            Column {
                TrailingImageCardPlaceholder(shape = shape, aspectRatio = ratio)
                TrailingImageCardPlaceholder(shape = shape, aspectRatio = ratio)
                TrailingImageCardPlaceholder(shape = shape, aspectRatio = ratio)
                TrailingImageCardPlaceholder(shape = shape, aspectRatio = ratio)
                TrailingImageCardPlaceholder(shape = shape, aspectRatio = ratio)
            }
        }
    }

    @Composable
    fun CardGridOrListPlaceholder(asGrid: Boolean, imageShape: String, imageRatio: String) {
        loadColors()
        val ratio = parseAspectRatio(imageRatio)
        val shape = shapeForImage(imageShape, ratio)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = placeholderColor)
                .padding(start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
        ) {
            Column {
                // Grid mode shows ten ListItemPlaceholder tiles in two columns. List mode shows
                // ten CardPlaceholder rows, each with its image at the start.
                if (asGrid) {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.fillMaxSize(),
                        userScrollEnabled = false
                    ) {
                        items(10) {
                            ListItemPlaceholder(shape, ratio)
                        }
                    }
                } else {
                    LazyColumn(userScrollEnabled = false) {
                        items(10) {
                            CardPlaceholder(shape, ratio)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun ProductListPlaceholder(
        asGrid: Boolean,
        imageShape: String,
        imageRatio: String,
    ) {
        // Handle empty ratio as default
        val ratioWidth: String
        val ratioHeight: String
        if (imageRatio.isEmpty()) {
            ratioWidth = "1"
            ratioHeight = "1"
        } else {
            // Splits on the colon, so "16:9" gives "16" and "9". A string with no colon, such as
            // "2", gives "2" and "1".
            ratioWidth = imageRatio.split(":")[0] ?: "1"
            ratioHeight = if (imageRatio.split(":").size > 1) imageRatio.split(":")[1] ?: "1" else "1"
        }
        // For "16:9" the ratio is 16 / 9, about 1.78. A part that is not a number, such as in
        // "a:b", makes toFloat throw NumberFormatException, and a height of "0" gives an infinite
        // ratio.
        val ratio = ratioWidth.toFloat() / ratioHeight.toFloat()

        // Only "soft_corner" gives 10 dp corners; every other value gives square corners. Unlike
        // the other card screens, this one does not pass the shape string to shapeForImage.
        val imageRound = RoundedCornerShape(if (imageShape == "soft_corner") 10.dp else 0.dp)
        // There is no background and no loadColors call here. In list mode CardPlaceholder also
        // skips loadColors, so rows use the colors last loaded.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 0.dp)
        ) {
            Column {
                if (asGrid) {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        userScrollEnabled = false
                    ) {
                        items(10) {
                            ListItemPlaceholder(imageRound, ratio)
                        }
                    }
                } else {
                    LazyColumn(userScrollEnabled = false) {
                        items(10) {
                            CardPlaceholder(imageRound, ratio)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun ListItemPlaceholder(
        shape: Shape = RoundedCornerShape(10.dp),
        aspectRatio: Float = 1f
    ) {
        loadColors()
        // Inside a 5 dp side gap and a 10 dp bottom gap, the tile is filled and outlined with
        // shape. Its image on top spans the tile width and takes its height from aspectRatio.
        Box(
            modifier = Modifier
                .clip(shape)
                .padding(start = 5.dp, top = 0.dp, end = 5.dp, bottom = 10.dp)
                .fillMaxWidth()
                .background(color = highlightColor, shape = shape)
                .border(1.dp, backgroundColor, shape)
        ) {
            Column {
                Box(
                    modifier = Modifier
                        .aspectRatio(aspectRatio)
                        .fillMaxWidth()
                        .clip(shape)
                        .background(color = backgroundColor)
                        .shimmerEffect()
                )
                Box(
                    modifier = Modifier
                        .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 0.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(color = backgroundColor)
                        .size(114.dp, 9.dp)
                        .shimmerEffect()
                )
                Box(
                    modifier = Modifier
                        .padding(start = 10.dp, top = 13.dp, end = 10.dp, bottom = 0.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .background(color = backgroundColor)
                        .height(7.dp)
                        .fillMaxWidth()
                        .shimmerEffect()
                )
                Box(
                    modifier = Modifier
                        .padding(start = 10.dp, top = 8.dp, end = 10.dp, bottom = 0.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .background(color = backgroundColor)
                        .height(7.dp)
                        .fillMaxWidth()
                        .shimmerEffect()
                )
                // The shorter last line carries a 22 dp bottom gap that closes the tile.
                Box(
                    modifier = Modifier
                        .padding(start = 10.dp, top = 8.dp, end = 10.dp, bottom = 22.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .background(color = backgroundColor)
                        .size(130.dp, 7.dp)
                        .shimmerEffect()
                )
            }
        }
    }

    @Composable
    fun CardPlaceholder(
        shape: Shape = RoundedCornerShape(10.dp),
        aspectRatio: Float = 1f
    ) {
        // There is no loadColors call, so the fields are read as last loaded. The card fill uses
        // the same shape as the image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
                .background(color = highlightColor, shape = shape)
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .background(color = Color.Transparent, shape = shape)
                    .align(Alignment.Center)
            ) {
                // Row height is set by the taller child. With ratio 1 the image is 124 dp square,
                // taller than the text column's 107.8 dp (10 + 8.7 + 13 + 8.7 + 10 + 8.7 + 10 + 20
                // + 8.7 + 10), so the image sets it.
                Box(
                    modifier = Modifier
                        .clip(shape)
                        .background(color = backgroundColor)
                        .width(124.dp)
                        .aspectRatio(aspectRatio)
                        .padding(0.dp)
                        .align(Alignment.CenterVertically)
                        .shimmerEffect()
                )
                Column(
                    modifier = Modifier
                        .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
                        .weight(1f)
                ) {
                    Box(
                        modifier = Modifier
                            .padding(bottom = 13.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(color = backgroundColor)
                            .size(250.dp, 8.7.dp)
                            .shimmerEffect()
                    )
                    Box(
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(color = backgroundColor)
                            .size(250.dp, 8.7.dp)
                            .shimmerEffect()
                    )
                    Box(
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(color = backgroundColor)
                            .size(110.dp, 8.7.dp)
                            .shimmerEffect()
                    )
                    // Separates the three upper lines from the short bottom line.
                    Spacer(modifier = Modifier.height(20.dp))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(color = backgroundColor)
                            .size(78.dp, 8.7.dp)
                            .shimmerEffect()
                    )
                }
            }
        }
    }

    /**
     * Placeholder grid of cells: variants 1 and 2 show an image box, variants 2 and 3 a caption
     * line.
     */
    @Composable
    fun GridItemsPlaceholder(variant: Int, aspectRatio: Float, shape: Shape) {
        loadColors()
        // backgroundColor is read after loadColors and passed by value into the block, so every
        // cell shares that one color.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            userScrollEnabled = false,
            content = GridItemsBlock(variant, shape, aspectRatio, backgroundColor)
        )
    }

    /**
     * Content lambda for LazyVerticalGrid. When run with the grid scope, it registers a fixed
     * number of identical cells.
     */
    private class GridItemsBlock(
        private val variant: Int,
        private val shape: Shape,
        private val aspectRatio: Float,
        private val color: Color
    ) : (LazyGridScope) -> Unit {

        override fun invoke(grid: LazyGridScope) {
            // Caption-only variant 3 gets 12 cells. Every other variant gets 30, even one that
            // draws nothing.
            val count = if (variant == 3) 12 else 30
            // One content object serves every cell, since cells do not differ by index.
            val content = GridItemContent(variant, shape, aspectRatio, color)
            grid.items(count) { content.Content() }
        }
    }

    @Composable
    fun BoxPlaceholder(aspectRatio: Float, shape: Shape) {
        loadColors()
        val color = backgroundColor
        // Width fills the parent and height follows aspectRatio, which must be above zero for the
        // aspectRatio modifier. The image boxes in ColumnItemContent and GridItemContent set the
        // width it fills.
        Box(
            modifier = Modifier
                .aspectRatio(aspectRatio)
                .fillMaxWidth()
                .background(color = color)
                .clip(shape)
                .shimmerEffect()
        )
    }
}
