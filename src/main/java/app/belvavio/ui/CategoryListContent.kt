/*
 * Adds one row per category to a lazy list, as a function object applied to a LazyListScope. Each
 * row shows the category's translation, or else its name, held in remembered state; when no
 * translation is stored, TextLoadingUtils.translate receives a TranslationSetter that writes into
 * that state, and the write recomposes the row. isCompact picks between two layouts, and in the
 * compact one isClickable picks the element order and whether the whole row is a tap target. Every
 * tap target calls composeView.onCategoryClick with the row's category, through handler objects or
 * lambdas. Colors, text style, image shape, aspect ratio and the isDense spacing all come from
 * composeView.
 */
package app.belvavio.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.talvonia.android.R
import com.obvomex.baselibrary.belvaVio.AMSCategoryComposeView
import model.CategoryItem
import modifiers.itemStyle
import common.TextLoadingUtils

/**
 * isClickable is read only in the compact branch; non-compact rows look the same whatever its
 * value.
 */
internal class CategoryListContent(
    private val categories: List<CategoryItem>,
    private val isCompact: Boolean,
    private val composeView: AMSCategoryComposeView,
    private val isClickable: Boolean
) : (LazyListScope) -> Unit {
    /**
     * Registers categories.size items keyed by index, so an empty list adds nothing; each item
     * looks up its category by index when it composes.
     */
    override fun invoke(scope: LazyListScope) {
        scope.items(categories.size) { index ->
            val category = categories[index]
            // Falls back from translation to name to an empty string; for example, a null
            // translation and the name "Shoes" show "Shoes" until a translation is delivered.
            val displayName = category.translation ?: category.name ?: ""
            // Kept per category: a row that comes to show another category starts from its
            // displayName.
            val translationState = remember(category) { mutableStateOf(displayName) }
            // Without a stored translation, the name is translated and the result replaces the shown text
            if (category.translation == null) {
                // Once per category, after the row composes, not on every recomposition.
                LaunchedEffect(category) {
                    // A null name is sent as an empty string; whatever the setter receives
                    // overwrites translationState, which is what the row displays.
                    TextLoadingUtils.translate(category.name ?: "", TranslationSetter(translationState))
                }
            }
            // Reading value during composition subscribes this item to the state, so a later write
            // from TranslationSetter redraws only this row.
            val textToDisplay = translationState.value

            // Compact layout: rounded item background, with the vertical spacing set per row
            // below.
            if (isCompact) {
                // The first row gets 20dp of top padding and every later one 10dp, so index 0
                // gives 20dp and index 3 gives 10dp; there is no start padding, and 16dp at the
                // end.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .itemStyle()
                        .background(Color.Transparent)
                        .padding(
                            start = 0.dp,
                            top = if (index == 0) 20.dp else 10.dp,
                            end = 16.dp,
                            bottom = 0.dp
                        )
                ) {

                    // Clickable variant: the whole row is one tap target, with the text leading
                    // and the image trailing.
                    if (isClickable) {
                        // Background comes before padding, so the rounded fill covers the padded
                        // area; clickable comes after padding, so its touch area is the content
                        // inside that padding.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(composeView.itemBackground, shape = RoundedCornerShape(10.dp))
                                .padding(start = 16.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
                                .clickable(onClick = CategoryClickHandler(composeView, category)),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // weight(1f) gives the text all width the 70dp image leaves, pushing
                            // the image to the end; isDense drops the 30dp top and bottom padding
                            // to zero, and text past three lines ends in an ellipsis.
                            Text(
                                text = textToDisplay,
                                modifier = Modifier
                                    .padding(
                                        start = 0.dp,
                                        top = if (composeView.isDense) 0.dp else 30.dp,
                                        end = 10.dp,
                                        bottom = if (composeView.isDense) 0.dp else 30.dp
                                    )
                                    .weight(1f)
                                    .alignByBaseline(),
                                color = composeView.textColor,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 3,
                                style = composeView.textStyle
                            )

                            // Width is fixed at 70dp and the height follows from imageAspectRatio;
                            // the image's own clickable takes taps on it before the row's handler,
                            // with the same onCategoryClick result.
                            composeView.CategoryImage(
                                category = category,
                                modifier = Modifier
                                    .width(70.dp)
                                    .wrapContentHeight()
                                    .background(
                                        color = composeView.imageBackgroundColor,
                                        shape = composeView.imageShape
                                    )
                                    .aspectRatio(composeView.imageAspectRatio)
                                    .clickable {
                                        composeView.onCategoryClick(
                                            category
                                        )
                                    }
                                    .clip(composeView.imageShape)
                                    .alignByBaseline()
                            )
                        }
                    } else {
                        // Non-clickable variant: the row itself has no click, but the image, the
                        // text and the optional arrow each carry one; the order is image, text,
                        // arrow, and the side padding is mirrored from the clickable variant (10dp
                        // start, 16dp end).
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(composeView.itemBackground, shape = RoundedCornerShape(10.dp))
                                .padding(start = 10.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Same sizing and shape as the trailing image in the clickable
                            // variant, now placed first in the row.
                            composeView.CategoryImage(
                                category = category,
                                modifier = Modifier
                                    .width(70.dp)
                                    .wrapContentHeight()
                                    .background(
                                        color = composeView.imageBackgroundColor,
                                        shape = composeView.imageShape
                                    )
                                    .aspectRatio(composeView.imageAspectRatio)
                                    .clickable {
                                        composeView.onCategoryClick(
                                            category
                                        )
                                    }
                                    .clip(composeView.imageShape)
                                    .alignByBaseline()
                            )

                            // The text gets 16dp of start padding from the image only when
                            // isDense; otherwise it starts directly after the image, and it keeps
                            // 20dp at the end so it stays clear of the arrow.
                            Text(
                                text = textToDisplay,
                                modifier = Modifier
                                    .alignByBaseline()
                                    .padding(
                                        start = if (composeView.isDense) 16.dp else 0.dp,
                                        top = if (composeView.isDense) 0.dp else 30.dp,
                                        end = 20.dp,
                                        bottom = if (composeView.isDense) 0.dp else 30.dp
                                    )
                                    .clickable(onClick = CategoryClickHandler(composeView, category))
                                    .weight(1f),
                                color = composeView.textColor,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 3,
                                style = composeView.textStyle
                            )

                            // The arrow appears only when items is non-null and has at least one
                            // entry; a null or empty list shows no arrow.
                            if (category.items != null && category.items!!.isNotEmpty()) {
                                Box(
                                    modifier = Modifier
                                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                                        .alignByBaseline()
                                ) {
                                    // A 14dp icon tinted with the text color at half alpha; its
                                    // empty contentDescription gives it no spoken label.
                                    Image(
                                        painter = painterResource(R.drawable.ic_arrow_next),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(14.dp)
                                            .align(Alignment.CenterEnd)
                                            .clickable {
                                                composeView.onCategoryClick(
                                                    category
                                                )
                                            },
                                        colorFilter = ColorFilter.tint(
                                            composeView.textColor
                                                .copy(alpha = 0.5f)
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // Non-compact layout: every row, the first included, gets 20dp of top padding;
                // itemStyle is not applied and the row background stays transparent, so
                // itemBackground is not used here.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Transparent)
                        .padding(start = 0.dp, top = 20.dp, end = 16.dp, bottom = 0.dp)
                ) {
                    // No row-level click and no inner padding; taps are taken only by the image,
                    // the text and the arrow.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color = Color.Transparent, shape = RoundedCornerShape(10.dp))
                            .align(Alignment.Center),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The image is the one place that uses CategoryIconClickHandler, which
                        // still ends in onCategoryClick.
                        composeView.CategoryImage(
                            category = category,
                            modifier = Modifier
                                .width(70.dp)
                                .wrapContentHeight()
                                .background(
                                    color = composeView.imageBackgroundColor,
                                    shape = composeView.imageShape
                                )
                                .aspectRatio(composeView.imageAspectRatio)
                                .clickable(onClick = CategoryIconClickHandler(composeView, category))
                                .clip(composeView.imageShape)
                                .alignByBaseline()
                        )

                        // Spacing matches the compact non-clickable text, but without isDense the
                        // vertical padding is 20dp instead of 30dp, and the end padding is 16dp.
                        Text(
                            text = textToDisplay,
                            modifier = Modifier
                                .alignByBaseline()
                                .padding(
                                    start = if (composeView.isDense) 16.dp else 0.dp,
                                    top = if (composeView.isDense) 0.dp else 20.dp,
                                    end = 16.dp,
                                    bottom = if (composeView.isDense) 0.dp else 20.dp
                                )
                                .weight(1f)
                                .clickable {
                                    // Sits after weight and padding, so the tap area is the text's
                                    // weighted slot inside its padding.
                                    composeView.onCategoryClick(
                                        category
                                    )
                                },
                            color = composeView.textColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            style = composeView.textStyle
                        )
                        // Same arrow rule as the compact layout: shown only for a non-null,
                        // non-empty items list.
                        if (category.items != null && category.items!!.isNotEmpty()) {
                            Box(modifier = Modifier.alignByBaseline()) {
                                // Same tint, size and click target as the compact arrow.
                                Image(
                                    painter = painterResource(R.drawable.ic_arrow_next),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(14.dp)
                                        .align(Alignment.CenterEnd)
                                        .clickable {
                                            composeView.onCategoryClick(
                                                category
                                            )
                                        },
                                    colorFilter = ColorFilter.tint(
                                        composeView.textColor
                                            .copy(alpha = 0.5f)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
