/*
 * Draws one product row in a Compose post list: an image column with an optional wishlist heart, a
 * text column with title, rating, price and stock label, an optional discount badge and a cart
 * control at the bottom end. Colors, typography and the text helpers such as priceTexts,
 * ratingInfo, stockLabel and discountInfo all come from the PostListComposeAdapter, while user
 * actions go out through its nullable listener. Quantity and wishlist flags live in remembered
 * state seeded from the ProductListItem. Each cart tap updates that state first, then calls the
 * listener, then writes data.quantity.
 */
package app.baselibrary.postlist

import android.text.Html
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.talvonia.android.R
import coil.compose.rememberAsyncImagePainter
import common.AppColors
import common.TextLoadingUtils
import logging.Logger

/**
 * The outer Box stacks three children: the card Row, the discount badge and the cart control.
 * Children declared later draw on top of the Row, and both overlays sit inside the card's bounds.
 */
@Composable
internal fun ProductCard(
    data: ProductListItem,
    layout: PostListComposeAdapter
) {

    // CompositionLocal values can only be read during composition, so the haptic handle is
    // captured here for the click lambdas further down.
    val haptic = LocalHapticFeedback.current
    // Image ratio comes as "width:height"
    var ratioWidth = "1"
    // The 1:1 default gives a square image whenever imageRatio is null or empty.
    var ratioHeight = "1"
    if (!data.imageRatio.isNullOrEmpty()) {
        // For "4:3", ratioWidth becomes "4" and ratioHeight becomes "3". Both strings are
        // converted to floats only when the image is sized.
        ratioWidth = data.imageRatio!!.split(":")[0] ?: "1"
        ratioHeight = data.imageRatio!!.split(":")[1] ?: "1"
    }

    // remember has no key, so the count is read from data.quantity only on first composition.
    // After that the cart buttons below own it.
    val countState = remember { mutableStateOf(data.quantity) }

    // Only the exact string "soft_corner" rounds the image to 10dp. Any other value gives square
    // image corners.
    val cornerRadius = if (data.cornerStyle == "soft_corner") 10f else 0f

    // Padding comes before clip, so the 9dp gap lies outside the rounded shape. Clickable comes
    // after clip, so the press ripple keeps the rounded corners. A tap on the card that no inner
    // clickable handles reports data to onItemSelected.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(layout.backgroundColor)
            .padding(start = 9.dp, top = 0.dp, end = 9.dp, bottom = 9.dp)
            .clip(RoundedCornerShape(10.dp))
            .clickable {
                // The listener is nullable, so with no listener set a tap on the card does
                // nothing.
                layout.listener?.onItemSelected(data)
            }
    ) {
        // The white, bordered card face uses the same 10dp corner radius as the outer clip.
        Row(
            modifier = Modifier.fillMaxWidth()
                .border(BorderStroke(1.dp, layout.borderColor), RoundedCornerShape(10.dp))
                .background(color = Color.White, shape = RoundedCornerShape(10.dp))
        ) {
            Column {
                // The image column is fixed at 134dp wide, and its height follows the image's
                // aspect ratio.
                Box(
                    modifier = Modifier.width(134.dp).wrapContentHeight()
                        .background(color = layout.backgroundColor, shape = RoundedCornerShape(cornerRadius.dp))
                ) {
                    // Only the first entry of data.images is shown. A null or empty list falls
                    // through to the placeholder branch below.
                    if (data.images != null && data.images!!.size > 0) {
                        // With imageCrop the image fills the ratio box and is cut to fit. Without
                        // it, the image is scaled to the box width.
                        val contentScale = if (data.imageCrop) ContentScale.Crop else ContentScale.FillWidth
                        // Coil loads the model asynchronously and switches to the AppColors
                        // placeholder painter if loading fails.
                        val painter = rememberAsyncImagePainter(
                            model = data.images!![0],
                            error = painterResource(AppColors.placeholderImage())
                        )
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            // The ratio pair becomes one float here: "4:3" gives 4f / 3f ≈ 1.33,
                            // and aspectRatio sizes the image box from that value.
                            Image(
                                painter, "",
                                modifier = Modifier.fillMaxSize()
                                    .aspectRatio(ratioWidth.toFloat() / ratioHeight.toFloat())
                                    .clip(RoundedCornerShape(cornerRadius.dp))
                                    .align(Alignment.CenterHorizontally),
                                contentScale = contentScale
                            )
                        }

                        // Seeded once from data.isWishlisted without a key, so this flag survives
                        // recompositions and is then changed only by whatever the wishlist
                        // handlers do with it.
                        val isWishListed = remember { mutableStateOf(data.isWishlisted) }
                        // The icon is held in state, but the branch below reassigns it on every
                        // composition, so it always mirrors the current flags.
                        val icon = remember { mutableStateOf(R.drawable.ic_heart) }
                        Logger.log("Base Library", "data.isWishlisted - ${data.isWishlisted} && isWishListed.value - ${isWishListed.value}")

                        // The red heart needs both flags. For example, with isWishListed.value
                        // true but data.isWishlisted false, the plain heart is chosen.
                        if (data.isWishlisted && isWishListed.value) {
                            icon.value = R.drawable.ic_heart_red
                        } else {
                            icon.value = R.drawable.ic_heart
                        }

                        // When showWishlist is false no heart is drawn, although the wishlist
                        // state above is still created.
                        if (data.showWishlist) {
                            // TopEnd alignment places the heart over the top-right corner of the
                            // 134dp image box, inset by 6dp.
                            Box(
                                modifier = Modifier.align(Alignment.TopEnd)
                                    .padding(6.dp)
                                    .clickable {
                                        // Local state picks add or remove. data.id is asserted
                                        // non-null, so a null id throws here. The handler receives
                                        // the state and the item, and is wrapped in an adapter
                                        // passed to the listener as its callback, so any change to
                                        // the flag is left to that callback.
                                        if (!isWishListed.value) {
                                            val productId = data.id!!
                                            val handler = WishlistAddedHandler(isWishListed, data)
                                            layout.listener?.addToWishlist(productId, ToggleCallbackAdapter(handler))
                                        } else {
                                            val productId = data.id!!
                                            val handler = WishlistRemovedHandler(isWishListed, data)
                                            layout.listener?.removeFromWishlist(productId, VisibilityCallbackAdapter(handler))
                                        }
                                    }
                            ) {
                                // The 22dp icon has its own clickable with the Icon handler
                                // classes. A tap directly on the icon is consumed there, and the
                                // surrounding Box's handler does not run.
                                Image(
                                    painterResource(icon.value), "",
                                    modifier = Modifier.size(22.dp)
                                        .clickable {
                                            if (!isWishListed.value) {
                                                val productId = data.id!!
                                                val handler = IconWishlistAddedHandler(isWishListed, data)
                                                layout.listener?.addToWishlist(productId, ToggleCallbackAdapter(handler))
                                            } else {
                                                val productId = data.id!!
                                                val handler = IconWishlistRemovedHandler(isWishListed, data)
                                                layout.listener?.removeFromWishlist(productId, VisibilityCallbackAdapter(handler))
                                            }
                                        }
                                )
                            }
                        }
                    } else {
                        // Without images, the same crop, ratio and clip rules apply to a
                        // placeholder painter, and no wishlist heart is shown.
                        val contentScale = if (data.imageCrop) ContentScale.Crop else ContentScale.FillWidth
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Image(
                                rememberAsyncImagePainter(AppColors.placeholderImage()), "",
                                modifier = Modifier.fillMaxSize()
                                    .aspectRatio(ratioWidth.toFloat() / ratioHeight.toFloat())
                                    .clip(RoundedCornerShape(cornerRadius.dp))
                                    .align(Alignment.CenterHorizontally),
                                contentScale = contentScale
                            )
                        }
                    }
                }
            }

            // The second column holds the text block to the right of the image.
            Column {
                // The title starts as data.title with HTML markup removed, so "<b>Tea</b>" shows
                // as "Tea" and a null title as an empty string.
                var title by remember {
                    mutableStateOf(data.title?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() } ?: "")
                }
                // The same plain text is passed to translate on every composition of this column.
                // Its callback writes into title, and that write recomposes the Text below with
                // the new string.
                TextLoadingUtils.translate(
                    data.title?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() } ?: ""
                ) { title = it }
                // The 30dp end padding keeps the title clear of the card's right edge.
                Text(
                    title,
                    modifier = Modifier.padding(start = 10.dp, top = 13.dp, end = 30.dp, bottom = 0.dp),
                    color = layout.titleColor,
                    style = layout.typography.title
                )
                // The star appears only when the first value of ratingInfo is true. The numeric
                // rating is always printed, followed by the second value of ratingInfo.
                Row(modifier = Modifier.padding(start = 10.dp, top = 5.7.dp, end = 10.dp, bottom = 0.dp)) {
                    val ratingData = layout.ratingInfo(data)
                    val rating = layout.ratingValue(data)
                    if (ratingData.first) {
                        Image(
                            painterResource(R.drawable.ic_star), "",
                            modifier = Modifier.width(14.dp).height(14.dp)
                        )
                    }
                    Text(
                        rating.toString(),
                        modifier = Modifier.padding(start = 3.3.dp),
                        color = layout.ratingColor,
                        style = layout.typography.caption
                    )
                    Text(
                        ratingData.second,
                        modifier = Modifier.padding(start = 6.7.dp).align(Alignment.CenterVertically),
                        color = layout.ratingColor,
                        style = layout.typography.caption
                    )
                }

                Row(modifier = Modifier.padding(start = 10.dp, top = 5.7.dp, end = 10.dp, bottom = 0.dp)) {
                    // When priceTexts' second value is non-empty it becomes the main price, with
                    // the first value struck through beside it. ("120", "99") shows 99 followed by
                    // a struck-out 120. Otherwise only the first value is shown, in price style.
                    val priceData = layout.priceTexts(data)
                    if (priceData.second.isNotEmpty()) {
                        Text(text = priceData.second, color = layout.priceColor, style = layout.typography.price)
                        Text(
                            text = priceData.first,
                            modifier = Modifier.align(Alignment.CenterVertically).padding(start = 5.3.dp),
                            color = layout.strikePriceColor,
                            textDecoration = TextDecoration.LineThrough,
                            style = layout.typography.small
                        )
                    } else {
                        Text(
                            text = priceData.first,
                            color = layout.priceColor,
                            style = layout.typography.price
                        )
                    }
                }

                // An empty stockLabel hides the chip. highlightLabel chooses the chip background,
                // and the first value of stockColors is passed to parseColor with Black and White
                // as its other arguments.
                val stockText = layout.stockLabel(data)
                val background = if (data.highlightLabel) AppColors.labelHighlight else AppColors.labelDefault
                val textColor = layout.stockColors(data).first
                if (stockText.isNotEmpty()) {
                    // The first padding puts a 6dp margin outside the tinted chip, and the padding
                    // after the background gives the label its inner spacing.
                    Text(
                        text = stockText,
                        modifier = Modifier
                            .padding(horizontal = 6.dp, vertical = 6.dp)
                            .background(background, RoundedCornerShape(3.dp))
                            .padding(start = 4.dp, top = 0.7.dp, end = 4.dp, bottom = 0.dp),
                        color = AppColors.parseColor(Color.Black, Color.White, textColor),
                        style = layout.typography.small
                    )
                }
            }
        }

        // All three parts of discountInfo must be non-empty for the badge to show. The badge is
        // 20dp wide when the badgeText is exactly "%" and 30dp otherwise.
        val discount = layout.discountInfo(data)
        // discountInfo's triple is read as first = badge color hex, second = text color hex and
        // third = badge text.
        val badgeText = discount.third
        val badgeColorHex = discount.first
        val badgeTextColorHex = discount.second
        if (badgeText.isNotEmpty() && badgeColorHex.isNotEmpty() && badgeTextColorHex.isNotEmpty()) {
            // With the default TopStart alignment of the outer Box, the badge overlaps the card's
            // top-left area, inset 13dp horizontally.
            Box(
                modifier = Modifier
                    .padding(horizontal = 13.dp, vertical = 0.dp)
                    .height(27.dp)
                    .width(if (badgeText != "%") 30.dp else 20.dp)
            ) {
                // The badge drawable is tinted through parseColor, with discountBackground as both
                // fallback arguments. ContentScale.None draws the drawable at its intrinsic size.
                Image(
                    painterResource(R.drawable.ic_discount_background), "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(
                        AppColors.parseColor(AppColors.discountBackground, AppColors.discountBackground, badgeColorHex)
                    )
                )
                // The badge text is limited to a single ellipsized line so it stays within the
                // 20dp or 30dp badge.
                Text(
                    text = badgeText,
                    modifier = Modifier.fillMaxSize()
                        .padding(start = 4.3.dp, top = 7.3.dp, end = 4.3.dp, bottom = 0.dp),
                    color = AppColors.parseColor(AppColors.discountText, AppColors.discountText, badgeTextColorHex),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = layout.typography.small
                )
            }
        }

        // When isAddToCartVisible is false, neither cart control is drawn. A count of 0 shows the
        // plus button, and any other count shows the stepper.
        if (layout.isAddToCartVisible(data)) {
            if (countState.value == 0) {
                // The 10dp end and bottom padding comes before the border, so the border frames a
                // 27dp square set in from the card's corner.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .height(37.dp)
                        .width(37.dp)
                        .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
                        .border(1.dp, layout.cartButtonColor, RoundedCornerShape(6.dp))
                        .clickable {
                            // The count is incremented before the listener call, so
                            // setItemQuantity receives the new value, for example 0 becomes 1.
                            // data.quantity is only written afterwards, so inside the listener it
                            // still holds the old value. The move from 0 to 1 also swaps this
                            // button for the stepper on the next recomposition.
                            countState.value += 1
                            // The haptic pulse fires after the count change and before the
                            // listener call.
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            val count = countState.value
                            layout.listener?.setItemQuantity(data, count)
                            data.quantity = countState.value
                        }
                ) {
                    Image(
                        painterResource(R.drawable.ic_plus), "",
                        modifier = Modifier.padding(9.dp),
                        colorFilter = ColorFilter.tint(layout.cartButtonColor)
                    )
                }
            } else {
                // Quantity stepper once the item is in the cart
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .height(37.dp)
                        .width(82.dp)
                        .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
                        .border(1.dp, layout.cartButtonColor, RoundedCornerShape(6.dp))
                        .clickable {
                            // This outer clickable only gives haptic feedback. Count changes come
                            // from the minus and plus images inside.
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        }
                ) {
                    // The three 1f weights split the stepper's inner width equally among minus,
                    // count and plus.
                    Row(modifier = Modifier.fillMaxSize()) {
                        Image(
                            painterResource(R.drawable.ic_minus), "",
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 9.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
                                .align(Alignment.CenterVertically)
                                .size(10.dp)
                                .clickable {
                                    // The guard keeps the count at zero or above. From 1, a minus
                                    // tap sends 0 to setItemQuantity, and the next recomposition
                                    // swaps the stepper back to the single plus button.
                                    if (countState.value > 0) {
                                        countState.value -= 1
                                    }
                                    val count = countState.value
                                    layout.listener?.setItemQuantity(data, count)
                                    data.quantity = countState.value
                                },
                            colorFilter = ColorFilter.tint(layout.cartButtonColor)
                        )
                        // The middle cell shows the live count and updates whenever countState
                        // changes.
                        Text(
                            text = countState.value.toString(),
                            modifier = Modifier
                                .weight(1f)
                                .align(Alignment.CenterVertically),
                            color = layout.titleColor,
                            textAlign = TextAlign.Center,
                            style = layout.typography.counter
                        )
                        Image(
                            painterResource(R.drawable.ic_plus), "",
                            modifier = Modifier
                                .weight(1f)
                                .align(Alignment.CenterVertically)
                                .size(10.dp)
                                .clickable {
                                    // Plus has no upper bound and follows the same order as the
                                    // first add: the state changes, the listener receives the new
                                    // count, then data.quantity is written.
                                    countState.value += 1
                                    val count = countState.value
                                    layout.listener?.setItemQuantity(data, count)
                                    data.quantity = countState.value
                                },
                            colorFilter = ColorFilter.tint(layout.cartButtonColor)
                        )
                    }
                }
            }
        }
    }
}
