/*
 * Builds the Compose content for one row of a paged product list. Given a row index, it takes the
 * ProductListItem from LazyPagingItems and draws a bordered card: an image pager or placeholder,
 * an optional wishlist heart, the title, rating, prices, a discount badge, a stock label and a
 * cart control. Colors, text styles, price and badge strings, and the product-click, wishlist and
 * cart actions all come from the AMSProductListComposeView passed in. Per-row UI state lives in
 * remember slots, and wishlist, cart and translation callbacks also write their results back into
 * the item's fields, so a later composition of the same item starts from the updated values. Each
 * loaded card is followed by a Spacer built from rowModifier.
 */
package com.obvomex.baselibrary.custompost

import android.text.Html
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.talvonia.android.R
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import app.baselibrary.postlist.ProductListItem
import common.AppColors
import common.TextLoadingUtils

/**
 * Returns the item lambda instead of drawing anything itself, so a caller can pass it as lazy list
 * item content. Reading items[index] also tells the paging library which position is being shown.
 * The row@ label lets a null item, a page not yet loaded, end the lambda early with nothing
 * emitted.
 */
fun productListItemContent(
    items: LazyPagingItems<ProductListItem>,
    composeView: AMSProductListComposeView,
    rowModifier: Modifier,
    haptic: HapticFeedback,
): @Composable LazyItemScope.(Int) -> Unit = row@{ index ->
    val item = items[index]
        ?: return@row
    // Image aspect ratio, given as "width:height"
    var ratioWidth = "1"
    var ratioHeight = "1"
    // A null or empty ratio keeps the square 1:1 default. For "3:4" the parts become "3" and "4",
    // so aspectRatio later receives 3/4 = 0.75, and an image 300px wide is laid out 400px tall.
    if (!item?.imageRatio.isNullOrEmpty()) {
        ratioWidth = item?.imageRatio?.split(":")?.get(0) ?: "1"
        ratioHeight = item?.imageRatio?.split(":")?.get(1) ?: "1"
    }

    // Started again from the item's quantity whenever that changes, as after a refresh.
    val count = remember(item.quantity) { mutableStateOf(item.quantity) }
    // When the item reports a quantity of 0, the counter is held at 0. That selects the single
    // plus button at the bottom instead of the minus, count and plus control.
    if (item?.quantity == 0) {
        count.value = 0
    }

    var cornerRadius = 0.dp
    // Only "soft_corner" rounds the card. Any other or null style gives square corners. The same
    // radius is reused for the border, both backgrounds and the image clip, so their edges line
    // up.
    cornerRadius = if (item?.cornerStyle == "soft_corner") {
        10.dp
    } else {
        0.dp
    }

    // The padding comes before clickable and border in the chain, so the 4.5dp sides and 9dp
    // bottom lie outside the border and outside the tap area, spacing neighbouring cards.
    val wholePaddingModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(
            start = 4.5.dp,
            top = 0.dp,
            end = 4.5.dp,
            bottom = 9.dp
        )

    // The outer Box stacks the card column under the discount badge, stock label and cart control,
    // which are placed at its corners. A tap not taken by an inner clickable goes to
    // listener.onProductClick, and does nothing when listener is null.
    Box(
        wholePaddingModifier
            .clickable {
                val product = item!!
                composeView.listener?.onProductClick(product)
            }
            .border(
                1.dp,
                composeView.cardBorderColor,
                RoundedCornerShape(cornerRadius)
            )
            .background(
                composeView.cardBackgroundColor,
                RoundedCornerShape(cornerRadius)
            )
    ) {
        Column {
            // The image area overlays its children, so the pager indicator and the wishlist heart
            // can sit over the bottom of the image.
            Box(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        composeView.cardBackgroundColor,
                        RoundedCornerShape(cornerRadius)
                    )
            ) {
                // Holds the pager's current and target page. The indicator below reads targetPage
                // from it.
                val pagerState = rememberPagerState()
                if (item?.images != null && item.images!!.size > 0) {
                    val painter = remember { mutableStateOf(item.images!![0]) }

                    // One page per image URL. Each page loads its own URL through Coil's
                    // rememberAsyncImagePainter, showing the placeholder drawable while loading,
                    // on error and for a null model.
                    HorizontalPager(
                        count = item.images!!.size,
                        state = pagerState
                    ) {
                        painter.value = item.images!![pagerState.currentPage]
                        // sliderImageCrop picks Crop, which fills the ratio box and cuts off the
                        // overflow, or Fit, which shows the whole image inside the box.
                        val contentScale = if (item.sliderImageCrop) {
                            ContentScale.Crop
                        } else ContentScale.Fit
                        val imagePainter = rememberAsyncImagePainter(
                            model = item.images!![it],
                            placeholder = painterResource(AppColors.placeholderImage()),
                            error = painterResource(AppColors.placeholderImage()),
                            fallback = painterResource(AppColors.placeholderImage())
                        )

                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Image(
                                painter = imagePainter,
                                contentDescription = "",
                                modifier = Modifier
                                    .fillMaxSize()
                                    .aspectRatio(ratioWidth.toFloat() / ratioHeight.toFloat())
                                    .clip(RoundedCornerShape(cornerRadius))
                                    .align(Alignment.CenterHorizontally)
                                    .background(Color.Transparent),
                                contentScale = contentScale
                            )
                        }
                    }
                    // Overlaid on the bottom of the images with 10dp clearance. The indicator gets
                    // the image count, the target page, so it moves as a swipe settles, and two
                    // colors.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 10.dp)
                    ) {
                        composeView.PagerIndicator(
                            item.images!!.size,
                            pagerState.targetPage,
                            Color(255, 255, 255),
                            Color(235, 235, 235)
                        )
                    }
                } else {
                    // With no images, the placeholder drawable is shown at the same aspect ratio.
                    // It is cropped or fitted according to imageCrop rather than sliderImageCrop.
                    val contentScale = if (item?.imageCrop!!) {
                        ContentScale.Crop
                    } else ContentScale.Fit

                    Image(
                        painter = rememberAsyncImagePainter(AppColors.placeholderImage()),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxSize()
                            .aspectRatio(ratioWidth.toFloat() / ratioHeight.toFloat())
                            .clip(RoundedCornerShape(cornerRadius))
                            .align(Alignment.Center)
                            .background(Color.Transparent),
                        contentScale = contentScale
                    )
                }
                // item is loaded here: a null paging placeholder returned above with no row.
                if (item!!.showWishlist) {
                    // fav is this row's wishlist flag. It starts from item.isWishlisted and is
                    // forced true on any composition where the item says it is wishlisted.
                    val fav = remember { mutableStateOf(item.isWishlisted) }
                    val drawable = remember { mutableStateOf(R.drawable.ic_heart) }

                    if (item.isWishlisted) {
                        fav.value = true
                    }

                    // Both callbacks below set fav and item.isWishlisted together. So once
                    // composeView runs the add callback the red heart shows, and after the remove
                    // callback the outline heart returns.
                    if (fav.value && item.isWishlisted) {
                        drawable.value = R.drawable.ic_heart_red
                    } else {
                        drawable.value = R.drawable.ic_heart
                    }

                    // The 42dp box with 6dp padding surrounds the 22dp icon with a larger touch
                    // area. Both the box and the icon call addToWishlist when fav is false and
                    // removeFromWishlist otherwise, and the state changes only inside those
                    // callbacks.
                    Box(
                        Modifier
                            .align(Alignment.BottomEnd)
                            .size(42.dp)
                            .padding(6.dp)
                            .clickable {
                                if (!fav.value) {
                                    composeView.addToWishlist(item.id!!) { fav.value = true; item.isWishlisted = true }
                                } else {
                                    composeView.removeFromWishlist(item.id!!) { fav.value = false; item.isWishlisted = false }
                                }
                            }
                    ) {
                        Image(
                            painter = painterResource(drawable.value),
                            contentDescription = "",
                            modifier = Modifier
                                .size(22.dp)
                                .clickable {
                                    if (!fav.value) {
                                        composeView.addToWishlist(item.id!!) { fav.value = true; item.isWishlisted = true }
                                    } else {
                                        composeView.removeFromWishlist(item.id!!) { fav.value = false; item.isWishlisted = false }
                                    }
                                }
                        )
                    }
                }

            }

            // The starting title prefers the saved translation, then the title with HTML markup
            // stripped by Html.fromHtml, then an empty string. remember has no key, so later
            // changes reach the text only through the setter in the callback below.
            var title by remember {
                mutableStateOf(
                    item.translatedName
                        ?: (item.title?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() } ?: "")
                )
            }
            // While no translation is saved, each composition asks TextLoadingUtils to translate
            // the stripped title. The callback updates the shown title and stores it on the item;
            // once a non-empty translation is stored, this branch is skipped.
            if (item.translatedName.isNullOrEmpty()) {
                TextLoadingUtils.translate(
                    item.title?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() } ?: ""
                ) { translation ->
                    title = translation
                    item?.translatedName = translation
                }
            }

            val density = LocalDensity.current
            // Height of a two-line title
            val titleLinesHeightPx = with(density) {
                // A height in pixels: font size in px × 2 lines ×
                // 1.3852. For 14sp at density 2 that is 28 × 2 × 1.3852 ≈ 77.6px, or about 38.8dp.
                composeView.listStyle.titleStyle.fontSize.toPx()
            } * 2 * 1.3852f
            // Set after layout by onGloballyPositioned from the title Text's measured height. A
            // value of 0 means no measurement has arrived yet, and the padding Spacer at the end
            // of the column stays out until one does.
            val titleHeightPx = remember { mutableStateOf(0) }
            val titleLinesHeight = with(density) { titleLinesHeightPx.toDp() }

            // Limited to two lines with an ellipsis, so a long name takes at most the two-line
            // height computed above. Shorter titles are made up by the Spacer at the end of the
            // column.
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 0.dp)
                    .onGloballyPositioned { layoutCoordinates ->
                        titleHeightPx.value = layoutCoordinates.size.height
                    },
                color = composeView.titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = composeView.listStyle.titleStyle
            )

            // The rating row is drawn by composeView.productRating from the item.
            Row(modifier = Modifier.padding(start = 10.dp, top = 5.7.dp, end = 10.dp, bottom = 0.dp)) {
                composeView.productRating(item)
                if (!item.rating.isNullOrEmpty()) {
                    item.rating!!.toFloat()
                }
            }

            // The pair is read positionally. When second is non-empty it is the main price, with
            // first shown below it struck through. Otherwise first is the only price.
            val prices = composeView.priceTexts(item)

            // The sale layout uses priceStyle in priceColor for the main price, and labelStyle in
            // regularPriceColor with a strike-through for the old price.
            if (prices.second.isNotEmpty()) {
                Text(
                    text = prices.second,
                    modifier = Modifier.padding(start = 10.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
                    color = composeView.priceColor,
                    style = composeView.listStyle.priceStyle
                )

                Text(
                    text = prices.first,
                    modifier = Modifier.padding(start = 10.dp, top = 1.3.dp, end = 0.dp, bottom = 10.dp),
                    color = composeView.regularPriceColor,
                    textDecoration = TextDecoration.LineThrough,
                    style = composeView.listStyle.labelStyle
                )
            } else {
                Text(
                    text = prices.first,
                    modifier = Modifier.padding(start = 10.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
                    color = composeView.priceColor,
                    style = composeView.listStyle.priceStyle
                )

                // The empty struck-through Text keeps the same second line and 10dp bottom padding
                // as the sale layout, so cards with and without a sale price take up equal space.
                Text(
                    text = "",
                    modifier = Modifier.padding(start = 10.dp, top = 1.3.dp, end = 0.dp, bottom = 10.dp),
                    color = composeView.regularPriceColor,
                    textDecoration = TextDecoration.LineThrough,
                    style = composeView.listStyle.labelStyle
                )
            }

            // Worked case: a two-line height of 38.8dp and a one-line title measured at 19.4dp
            // give a 19.4dp Spacer. The Spacer appears only on a composition after titleHeightPx
            // has been set.
            val titleHeight = with(density) { titleHeightPx.value.toDp() }
            // Pads a shorter title up to the two-line height
            if (titleHeightPx.value > 0 && titleLinesHeight != titleHeight) {
                Spacer(modifier = Modifier.height(titleLinesHeight - titleHeight))
            }
        }

        // The triple is read as background hex, text color hex and label. The non-short-circuit
        // "and" checks all three, and the badge shows only when none is empty.
        val badgeText = composeView.discountBadge(item).third
        val badgeColorHex = composeView.discountBadge(item).first
        val badgeTextColorHex = composeView.discountBadge(item).second
        if (badgeText.isNotEmpty() and badgeColorHex.isNotEmpty() and badgeTextColorHex.isNotEmpty()) {

            var badgeWidth = 20.dp

            // A label of exactly "%" gets a 20dp badge. Any other label gets 30dp.
            if (badgeText != "%") {
                badgeWidth = 30.dp
            }

            // The hex string is parsed with AppColors.discountBackground given as both of the
            // first two arguments.
            val badgeColor = AppColors.parseColor(
                AppColors.discountBackground,
                AppColors.discountBackground,
                badgeColorHex
            )
            // No alignment is set, so inside the outer Box the badge sits at the top start corner,
            // 13dp in from the start edge and 27dp tall.
            Box(
                modifier = Modifier
                    .padding(horizontal = 13.dp, vertical = 0.dp)
                    .height(27.dp)
                    .width(badgeWidth)
            ) {
                // FillBounds stretches the background drawable to the badge's exact size, and the
                // tint recolors it with the parsed badge color.
                Image(
                    painter = painterResource(R.drawable.ic_discount_background),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(badgeColor)
                )

                val badgeTextColor = AppColors.parseColor(
                    AppColors.discountText,
                    AppColors.discountText,
                    badgeTextColorHex
                )
                Text(
                    text = badgeText,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 4.3.dp, top = 7.3.dp, end = 4.3.dp, bottom = 0.dp),
                    color = badgeTextColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = composeView.listStyle.labelStyle
                )
            }
        }

        var stockText = ""

        // A stock label shows only for stockVisibility 1 with a non-empty status.
        if (item.stockVisibility == 1 && item.stockStatus.isNotEmpty()) {
            stockText = item.stockStatus
        }

        // Starts as the untranslated status, so the label has text before the translation callback
        // fires. remember has no key, so a changed status reaches the label only through that
        // callback.
        var translatedStockText by remember { mutableStateOf(stockText) }

        // Runs on every composition, including when stockText is empty. The badge below is drawn
        // only when stockText is non-empty.
        TextLoadingUtils.translate(stockText) {
            translatedStockText = it
        }

        // The text and background colors follow item.inStock, not the wording of stockStatus.
        val textColor = if (item.inStock) AppColors.inStockTextColor else AppColors.outOfStockTextColor
        val backgroundColor = AppColors.stockBadgeColor(item.inStock)
        if (stockText.isNotEmpty()) {
            // Sits in the card's top-end corner, 6dp in, with its own 3dp-rounded background drawn
            // between the outer and inner padding.
            Text(
                text = translatedStockText,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(horizontal = 6.dp, vertical = 6.dp)
                    .background(backgroundColor, RoundedCornerShape(3.dp))
                    .padding(start = 4.dp, top = 0.7.dp, end = 4.dp, bottom = 0.dp),
                color = textColor,
                style = composeView.listStyle.labelStyle
            )
        }

        // showAddToCart decides whether any cart control appears. A non-zero count shows minus,
        // count and plus in an 82dp box; zero shows a 37dp plus button.
        if (composeView.showAddToCart(item)) {
            if (count.value != 0) {
                // Taps on the box outside the icons give haptic feedback only. The minus and plus
                // icons handle their own clicks.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .height(37.dp)
                        .width(82.dp)
                        .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
                        .border(
                            width = 1.dp,
                            color = composeView.buttonColor,
                            shape = RoundedCornerShape(6.dp)
                        )
                        .clickable {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        }
                ) {
                    Row(modifier = Modifier.fillMaxSize()) {
                        Image(
                            painter = painterResource(R.drawable.ic_minus),
                            contentDescription = "",
                            modifier = Modifier
                                .weight(1.0f)
                                .padding(start = 9.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
                                .align(Alignment.CenterVertically)
                                .size(8.dp)
                                .clickable {
                                    // Pressing minus at 1 gives 0, which is sent to
                                    // updateCartQuantity and stored on the item, so the next
                                    // composition shows the single plus button. At 0 the count
                                    // stays 0, but the update is still sent.
                                    if (count.value!! > 0) {
                                        count.value = count.value!! - 1
                                    }
                                    composeView.updateCartQuantity(item, count.value!!)
                                    item.quantity = count.value!!
                                },
                            colorFilter = ColorFilter.tint(composeView.buttonColor)
                        )
                        Text(
                            text = count.value.toString(),
                            modifier = Modifier
                                .weight(1.0f)
                                .align(Alignment.CenterVertically),
                            color = composeView.quantityTextColor,
                            textAlign = TextAlign.Center,
                            style = composeView.listStyle.quantityStyle
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_plus),
                            contentDescription = "",
                            modifier = Modifier
                                .weight(1.0f)
                                .size(8.dp)
                                .align(Alignment.CenterVertically)
                                .clickable {
                                    // A maxQuantity of -1 means no limit. Otherwise, with
                                    // maxQuantity 5, a count of 5 ignores the tap and a count of 4
                                    // becomes 5. Each accepted step is sent to updateCartQuantity
                                    // and stored on the item, so a later composition starts from
                                    // it.
                                    val value = count.value ?: 0
                                    if (item.maxQuantity != -1) {
                                        if (value < item.maxQuantity) {
                                            count.value = count.value!! + 1
                                            composeView.updateCartQuantity(item, count.value!!)
                                            item.quantity = count.value!!
                                        }
                                    } else {
                                        count.value = count.value!! + 1
                                        composeView.updateCartQuantity(item, count.value!!)
                                        item.quantity = count.value!!
                                    }
                                },
                            colorFilter = ColorFilter.tint(composeView.buttonColor)
                        )
                    }
                }
            } else {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .height(37.dp)
                        .width(37.dp)
                        .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
                        .border(
                            width = 1.dp,
                            color = composeView.buttonColor,
                            shape = RoundedCornerShape(6.dp)
                        )
                        .clickable {
                            // The first add goes through listener.addToCart. Only a true result
                            // sets the count to 1, records it through updateCartQuantity and on
                            // the item, and gives haptic feedback, which swaps in the quantity
                            // control. With no listener the callback runs with false, and nothing
                            // changes.
                            val itemId = item.id!!
                            val onAdded: (Boolean) -> Unit = { added ->
                                if (added) {
                                    count.value = 1
                                    composeView.updateCartQuantity(item, 1)
                                    item.quantity = 1
                                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                }
                            }
                            val listener = composeView.listener
                            if (listener != null) {
                                listener.addToCart(itemId, onAdded)
                            } else {
                                onAdded(false)
                            }
                        }
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_plus),
                        contentDescription = "",
                        modifier = Modifier.padding(9.dp),
                        colorFilter = ColorFilter.tint(composeView.buttonColor)
                    )
                }
            }
        }
    }
    // Adds space after each loaded card, with the size set by the caller through rowModifier.
    Spacer(modifier = rowModifier)
}
