/*
 * Renders one entry of a paged product list as a Compose card. The left side shows an image pager
 * or a placeholder, with a wishlist heart on top. The right side shows the title, rating, prices
 * and stock. A discount badge and a cart control are overlaid on the card. ProductItemContent
 * keeps the paging items, the host view and a haptic handle, and Content draws one index, taking
 * colours, styles and formatted texts from view. Taps go back out through view or view.listener,
 * and their callbacks update both local Compose state and the product's own fields, so the card
 * and the shared item stay in agreement.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import androidx.paging.compose.LazyPagingItems

import app.talvonia.android.R

import coil.compose.rememberAsyncImagePainter

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

import app.baselibrary.postlist.BooleanCallbackLambda
import app.baselibrary.postlist.ProductListItem

import common.AppColors
import common.TextLoadingUtils

/**
 * Holds what every row needs: the paged items it indexes into, the view that supplies styling,
 * formatting and wishlist or cart actions, and the haptic handle used when the cart changes.
 */
class ProductItemContent(
    private val products: LazyPagingItems<ProductListItem>,
    private val view: AMSProductListComposeView,
    private val haptic: HapticFeedback
) {
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun Content(itemScope: LazyItemScope, index: Int) {
        // LazyPagingItems returns null for a slot whose page has not loaded yet. That slot draws
        // nothing until recomposition supplies the item. Reading by index also tells the paging
        // source which item is being accessed.
        val product = products[index]
            ?: return
        // aspectRatio() is read as "width:height" with numeric parts, so "4:3" gives ratioWidth
        // "4" and ratioHeight "3". Both are later turned into floats for the image box ratio.
        var ratioWidth: String
        var ratioHeight: String
        if (!product?.aspectRatio().isNullOrEmpty()) {
            ratioWidth = product?.aspectRatio()?.split(":")?.get(0)
                ?: "1"
            ratioHeight = product?.aspectRatio()?.split(":")?.get(1)
                ?: "1"
        }
        else{
            // With no ratio the image box is square, a ratio of 1.
            ratioWidth="1"
            ratioHeight="1"
        }
        // Read from product.quantity() again whenever that changes, as after a refresh. In between,
        // the cart buttons drive it.
        val count = remember(product.quantity()) { mutableStateOf(product.quantity()) }
        // "soft_corner" rounds the outer border, the image box and the image clip by 10dp. Any
        // other style leaves square corners.
        var cornerRadius = if (product?.cornerStyle() == "soft_corner") 10f else 0f
        // The card surface has 9dp padding on the sides and bottom and none on top. A tap that no
        // inner clickable consumes reports the product through the safe call on view.listener, so
        // nothing happens when the listener is null. Children declared later in this Box, the
        // discount badge and the cart control, are drawn over the Row.
        Box(
            Modifier
                .fillMaxWidth()
                .background(view.cardBackgroundColor)
                .padding(9.dp, 0.dp, 9.dp, 9.dp)
                .clickable {
                    // A slot that still holds null returned above, so the product is loaded here.
                    val selectedProduct = product!!
                    view.listener?.onProductClick(selectedProduct)
                }
        ) {
            // Lays out the image column and the text column side by side inside a 1dp border.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        1.dp,
                        view.cardBorderColor,
                        RoundedCornerShape(cornerRadius.dp)
                    )
                    .background(
                        color = view.contentBackgroundColor,
                        shape = RoundedCornerShape(10.dp)
                    )
            )
            {
                // Left column, holding only the 134dp-wide image box.
                Column {
                    // Image area. The wishlist heart below is aligned to this box's top end, so it
                    // sits over the image.
                    Box(
                        modifier = Modifier
                            .width(134.dp)
                            .wrapContentHeight()
                            .background(
                                color = view.contentBackgroundColor,
                                shape = RoundedCornerShape(cornerRadius.dp)
                            )
                    ) {

                        // A non-empty images() list selects the swipeable gallery. Otherwise a
                        // single placeholder image is shown.
                        if (product?.images() != null && product.images().size > 0) {

                            // rememberPagerState starts on page 0 and keeps the current page
                            // across recompositions of this row.
                            val pagerState = rememberPagerState()
                            // Starts as the first entry of images(), then each composed page sets
                            // it to the gallery URL at the current page.
                            val selectedImageURL = remember { mutableStateOf(product.images()[0]) }
                            // The page count comes from images(), but URLs are read from
                            // galleryImages. galleryImages therefore needs at least as many
                            // entries as images() for every page index to be valid.
                            HorizontalPager(
                                count = product.images().size,
                                state = pagerState
                            ) { page ->
                                selectedImageURL.value = product.galleryImages[pagerState.currentPage]
                                // sliderImageCrop picks Crop, which fills and trims; otherwise Fit
                                // shows the whole image.
                                val contentScale = if (product.sliderImageCrop) ContentScale.Crop else ContentScale.Fit
                                // Coil loads galleryImages[page]. The app placeholder is shown
                                // while the image loads, when loading fails and when the model is
                                // null.
                                val painter = rememberAsyncImagePainter(
                                    model = product.galleryImages[page],
                                    placeholder = painterResource(AppColors.placeholderImage()),
                                    error = painterResource(AppColors.placeholderImage()),
                                    fallback = painterResource(AppColors.placeholderImage())
                                )
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    // aspectRatio sizes the height from the 134dp width. With 4:3
                                    // the image is about 100.5dp tall (134 × 3 / 4), and with the
                                    // 1:1 default it is 134dp.
                                    Image(
                                        painter = painter,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .aspectRatio(ratioWidth.toFloat() / ratioHeight.toFloat())
                                            .clip(shape = RoundedCornerShape(cornerRadius.dp))
                                            .align(Alignment.CenterHorizontally),
                                        contentScale = contentScale,
                                    )
                                }
                            }
                            // Overlays the page indicator 10dp above the bottom of the image box.
                            // It receives the page count, the current page and two colours, so it
                            // follows swipes as pagerState changes.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.BottomCenter)
                                    .padding(0.dp, 0.dp, 0.dp, 10.dp)
                            ) {
                                view.PagerIndicator(
                                    product.images().size,
                                    pagerState.currentPage,
                                    Color(255, 255, 255),
                                    Color(235, 235, 235)
                                )
                            }

                        }
                        else {
                            // Without gallery images, isImageCrop() picks Crop or Fit, and the
                            // placeholder resource itself becomes the Coil model. isImageCrop()
                            // has to return a value here for the non-null assertion to pass.
                            val cropImage = product?.isImageCrop()!!
                            val contentScaleValue = if (cropImage) ContentScale.Crop else ContentScale.Fit
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Image(
                                    painter = rememberAsyncImagePainter(AppColors.placeholderImage()),
                                    contentDescription = "",
                                    contentScale = contentScaleValue,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .aspectRatio(ratioWidth.toFloat() / ratioHeight.toFloat())
                                        .clip(shape = RoundedCornerShape(cornerRadius.dp))
                                        .align(Alignment.CenterHorizontally),
                                )
                            }
                        }
                        // product is non-null here: a slot that still holds null returned above,
                        // so no ?. is needed below.
                        if (product.showWishlist())
                        {
                            // Remembered once for this position, starting from the product's flag.
                            // From then on the wishlist callbacks change it.
                            val isWishlisted = remember {
                                mutableStateOf(
                                    product.isWishlisted()
                                )
                            }
                            // Only a resource id is stored. The branches below set it again on
                            // every composition.
                            val drawable = remember { mutableStateOf(R.drawable.ic_heart) }
                            // This only ever forces true, so a product that reports wishlisted,
                            // for example after the item object is updated, shows as wishlisted
                            // again. A removal stays visible only because the removal callback
                            // also clears product.isWishlisted.
                            if (product.isWishlisted()) {
                                isWishlisted.value = true
                            }
                            // The red heart needs both the local flag and the product's flag to be
                            // true. Every other combination shows the outline heart.
                            if (isWishlisted.value) {
                                if (product.isWishlisted())
                                    drawable.value = R.drawable.ic_heart_red
                                else
                                    drawable.value = R.drawable.ic_heart
                            }
                            else {
                                drawable.value = R.drawable.ic_heart
                            }
                            // Reads the state when the tap happens rather than capturing the value
                            // from composition, so a tap after a callback sees the updated flag.
                            fun isProductWishlisted() =
                                isWishlisted.value
                            // The Box and the inner Image carry the same toggle. A tap on the 22dp
                            // icon is handled by the Image, and a tap on the 6dp ring around it is
                            // handled by the Box.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(all = 6.dp)
                                    .clickable {
                                        if (!isProductWishlisted()) {
                                            // product.id must be non-null. The heart turns red
                                            // only when the add callback runs and sets both the
                                            // local state and the product field.
                                            view.addToWishlist(product.id!!) {
                                                isWishlisted.value = true
                                                product.isWishlisted = true
                                            }
                                        } else {
                                            // This is the reverse of the add path. Both flags are
                                            // cleared only inside the removal callback.
                                            view.removeFromWishlist(product.id!!) {
                                                isWishlisted.value = false
                                                product.isWishlisted = false
                                            }
                                        }
                                    }
                            )
                            {
                                // The icon redraws whenever drawable.value changes after a
                                // callback.
                                Image(
                                    painter = painterResource(id = drawable.value),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(22.dp)
                                        .clickable {
                                            if (!isProductWishlisted()) {
                                                view.addToWishlist(product.id!!) {
                                                    isWishlisted.value = true
                                                    product.isWishlisted = true
                                                }
                                            } else {
                                                view.removeFromWishlist(product.id!!) {
                                                    isWishlisted.value = false
                                                    product.isWishlisted = false
                                                }
                                            }
                                        }
                                )
                            }
                        }
                    }
                }
                // Right column holding the title, rating, prices and stock label.
                Column {
                    // Prefers translatedTitle(). Otherwise the raw title is converted from HTML to
                    // plain text, so "Tea &amp; Cake" becomes "Tea & Cake", and a null title
                    // becomes "". remember has no key, so later changes reach the text only
                    // through the translate callback.
                    var textComponent = remember {
                        mutableStateOf(
                            product.translatedTitle()
                                ?: (products[index]?.title()?.let {
                                    Html.fromHtml(
                                        it,
                                        Html.FROM_HTML_MODE_LEGACY
                                    ).toString()
                                } ?: "")
                        )
                    }
                    // Translation is requested on every composition as long as translatedTitle()
                    // stays empty. The result is also stored on the product in translatedName.
                    if (product.translatedTitle().isNullOrEmpty())
                    {
                        // The text sent for translation is the same HTML-stripped title used for
                        // the initial value, read again through products[index].
                        TextLoadingUtils.translate(
                            products[index]?.title()?.let {
                                Html.fromHtml(
                                    it,
                                    Html.FROM_HTML_MODE_LEGACY
                                ).toString()
                            } ?: ""
                        ) { translation ->
                            textComponent.value = translation
                            product?.translatedName = translation
                        }

                    }
                    fun textComponent() =
                        textComponent.value

                    // The title is limited to two lines and ends with an ellipsis, with 30dp of
                    // padding on the right.
                    Text(
                        text = textComponent(),
                        modifier = Modifier
                            .padding(10.dp, 13.dp, 30.dp, 0.dp),
                        color = view.titleColor,
                        maxLines = 2,
                        style = view.listStyle.titleStyle,
                        overflow = TextOverflow.Ellipsis,
                    )

                    // Rating row. Its content comes entirely from view.productRating.
                    Row(
                        modifier = Modifier
                            .padding(10.dp, 5.7.dp, 10.dp, 0.dp),
                    ) {
                        // The rating UI is drawn by the view from this product.
                        view.productRating(product)
                        // The parsed rating is not shown in this layout
                        if (!product.rating.isNullOrEmpty()) {
                            product.rating.toFloat()
                        }
                    }
                    // The first element of the pair is always shown. A non-empty second element is
                    // a price that replaces it: ("20.00", "15.00") shows "15.00" in the price
                    // style, followed by "20.00" struck through in the regular-price colour.
                    var prices = view.priceTexts(product)

                    Row(
                        modifier = Modifier
                            .padding(10.dp, 5.7.dp, 10.dp, 0.dp)
                    ){
                        if(prices.second.isNotEmpty())
                        {
                            Text(
                                text = prices.second,
                                color = view.priceColor,
                                style = view.listStyle.priceStyle
                            )
                            Text(
                                text = prices.first,
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .padding(5.3.dp, 0.dp, 0.dp, 0.dp),
                                color = view.regularPriceColor,
                                style = view.listStyle.labelStyle,
                                textDecoration = TextDecoration.LineThrough,
                            )
                        }
                        else{
                            Text(
                                text = prices.first,
                                color = view.priceColor,
                                style = view.listStyle.priceStyle
                            )
                        }
                    }

                    // Stock text shows only when stockVisibility is 1 and the product has stock
                    // text. Otherwise it is empty and the label is hidden.
                    val stockText =
                        if (product.stockVisibility == 1 && product.stockStatus.isNotEmpty()) product.stockStatus else ""
                    // Remembered with the untranslated text. translate runs on every composition
                    // and overwrites the value when its callback fires.
                    val stockStatus = remember { mutableStateOf(stockText) }
                    TextLoadingUtils.translate(stockText) { translation ->
                        stockStatus.value = translation
                    }
                    // The colour depends only on isInStock(), not on the wording of the status
                    // text.
                    val stockColor =
                        if (product.isInStock()) AppColors.inStockTextColor else AppColors.outOfStockTextColor
                    if (stockText.isNotEmpty()) {
                        // The two paddings add up to 10dp on the start and end, 6.7dp on top and
                        // 6dp at the bottom.
                        Text(
                            text = stockStatus.value,
                            modifier = Modifier
                                .padding(horizontal = 6.dp, vertical = 6.dp)
                                .padding(4.dp, 0.7.dp, 4.dp, 0.dp),
                            color = stockColor,
                            style = view.listStyle.labelStyle
                        )
                    }
                }
            }

            // discountBadge supplies the background colour (first), the font colour (second) and
            // the label text (third). The label is drawn only when all three are non-empty.
            var discountText =
                view.discountBadge(product).third
            // view.discountBadge(product) is called once for each component on every composition.
            var productLabelBgColor = view.discountBadge(product).first
            var productLabelFontColor = view.discountBadge(product).second
            val productLabelVisibility =
                discountText.isNotEmpty() && productLabelBgColor.isNotEmpty() && productLabelFontColor.isNotEmpty()
            if (productLabelVisibility) {
                // A badge reading only "%" gets 20dp. Any other text gets 30dp, so a longer label
                // such as "-25%" may be cut off by the single-line ellipsis.
                val discountBackgroundWidth = if (discountText == "%") 20 else 30
                Box(
                    modifier = Modifier
                        .padding(horizontal = 13.dp, vertical = 0.dp)
                        .height(27.dp)
                        .width(discountBackgroundWidth.dp),
                )
                {
                    // The discount background drawable is stretched to the badge and tinted with
                    // the colour that AppColors.parseColor returns for the badge's background
                    // string.
                    Image(
                        painter = painterResource(id = R.drawable.ic_discount_background),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                        colorFilter = ColorFilter.tint(
                            AppColors.parseColor(
                                AppColors.discountBackground,
                                AppColors.discountBackground,
                                productLabelBgColor
                            )
                        )
                    )
                    // Centred one-line label, pushed 7.3dp down inside the tinted background.
                    Text(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(4.3.dp, 7.3.dp, 4.3.dp, 0.dp),
                        text = discountText,
                        color = AppColors.parseColor(
                            AppColors.discountText,
                            AppColors.discountText,
                            productLabelFontColor
                        ),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = view.listStyle.labelStyle,
                    )

                }
            }
            // showAddToCart decides whether any cart control appears. A count other than 0 shows
            // the 82dp stepper, and 0 shows a single 37dp plus button. Both sit in the bottom-end
            // corner over the text column.
            if (view.showAddToCart(product)) {
                // The count comes from the remembered state, so a successful add below switches to
                // the stepper on the next composition.
                if (count.value != 0) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .height(37.dp)
                            .width(82.dp)
                            .padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = 10.dp,
                                bottom = 10.dp
                            )
                            .border(
                                1.dp,
                                view.buttonColor,
                                RoundedCornerShape(6.dp)
                            )
                            .clickable {
                                // A tap on the stepper frame outside its icons only gives haptic
                                // feedback and leaves the cart unchanged.
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            }
                    ) {

                        // The minus icon, count and plus icon share the width equally through
                        // weight(1f).
                        Row(Modifier.fillMaxSize()) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_minus),
                                contentDescription = "",
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(9.dp, 0.dp, 5.dp, 0.dp)
                                    .align(Alignment.CenterVertically)
                                    .size(10.dp)
                                    .clickable {
                                        // The count never drops below 0, but the update is sent on
                                        // every tap. From 1 it becomes 0, sends 0, and the card
                                        // then shows the single plus button again.
                                        if (count.value!! > 0) {
                                            count.value = count.value!! - 1
                                        }
                                        view.updateCartQuantity(
                                            product,
                                            count.value!!
                                        )
                                        // Keeps the product's quantity in step with the
                                        // displayed count.
                                        product.quantity = count.value!!
                                    },
                                colorFilter = ColorFilter.tint(view.buttonColor)
                            )
                            // Shows the current count, centred between the two icons.
                            Text(
                                modifier = Modifier
                                    .weight(1f)
                                    .align(Alignment.CenterVertically),
                                text = count.value.toString(),
                                color = view.quantityTextColor,
                                textAlign = TextAlign.Center,
                                style = view.listStyle.quantityStyle,
                            )
                            // Plus icon of the stepper. Its tap handler raises the count subject
                            // to maxQuantity.
                            Image(
                                painter = painterResource(id = R.drawable.ic_plus),
                                contentDescription = "",
                                modifier = Modifier
                                    .weight(1f)
                                    .align(Alignment.CenterVertically)
                                    .size(10.dp)
                                    .clickable()
                                    {
                                        // A maxQuantity of -1 lets the count grow with no cap.
                                        // Any other value is a hard cap: with stock 3 and a count
                                        // of 3, the tap is ignored and no update is sent.
                                        if (product.maxQuantity == -1)
                                        {
                                            count.value = count.value!! + 1
                                            view.updateCartQuantity(
                                                product,
                                                count.value!!
                                            )
                                            product.quantity = count.value!!
                                        }
                                        else if ((count.value ?: 0) < product.maxQuantity) {
                                            count.value = count.value!! + 1
                                            view.updateCartQuantity(
                                                product,
                                                count.value!!
                                            )
                                            product.quantity = count.value!!
                                        }
                                    },
                                colorFilter = ColorFilter.tint(view.buttonColor)
                            )

                        }
                    }
                } else {
                    // Shown when the count is 0. The first add goes through view.listener rather
                    // than view.updateCartQuantity.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .height(37.dp)
                            .width(37.dp)
                            .padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = 10.dp,
                                bottom = 10.dp
                            )
                            .border(
                                1.dp,
                                view.buttonColor,
                                RoundedCornerShape(6.dp)
                            )
                            .clickable {
                                // product.id must be non-null when the button is tapped.
                                val productId = product.id!!
                                // Only a true result sets the count and product.quantity to 1 and
                                // gives haptic feedback, which switches this control to the
                                // stepper. A false result leaves everything unchanged.
                                val onCartUpdated: (Boolean) -> Unit = { added ->
                                    if (added) {
                                        count.value = 1
                                        product.quantity = 1
                                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                    }
                                }
                                // The listener is read into a local once, so the null check and
                                // the call use the same instance.
                                val listener = view.listener
                                if (listener != null) {
                                    listener.addToCart(productId, BooleanCallbackLambda(onCartUpdated))
                                } else {
                                    // With no listener, the callback gets false right away and the
                                    // button stays as it is.
                                    onCartUpdated(false)
                                }
                            }
                    )
                    {
                        // Plus icon inset 9dp inside the 37dp button and tinted with the button
                        // colour.
                        Image(
                            painter = painterResource(id = R.drawable.ic_plus),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(9.dp),
                            colorFilter = ColorFilter.tint(view.buttonColor)
                        )
                    }
                }
            }
        }

    }
}
