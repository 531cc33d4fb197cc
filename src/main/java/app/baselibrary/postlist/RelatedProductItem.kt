/*
 * Composes one related-product card, taking its colours, typography, text builders and listener
 * from the RelatedProductsAdapter. The quantity and stock text are Compose states remembered per
 * item, so a new item resets both. Taps on the card go to onItemSelected, and taps on the plus box
 * go through verifyOrderable.
 */
package app.baselibrary.postlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.talvonia.android.R
import coil.compose.rememberAsyncImagePainter
import common.AppColors
import common.parseAspectRatio

/**
 * A related product's card: image, title, rating, prices, discount and stock labels, and an add
 * button that asks the listener whether the product can be ordered before counting one more.
 */
@Composable
internal fun RelatedProductItem(item: ProductListItem, adapter: RelatedProductsAdapter) {
    // Seeded from item.quantity only when the item changes; this state object is what
    // QuantityUpdater receives.
    val quantity = remember(item) { mutableStateOf(item.quantity) }
    // FallbackTextProvider is the calculation that remember runs once per item; its result is read
    // below as a state.
    val stockText = remember(item, FallbackTextProvider(item, adapter.pickStockLabel(item)))
    // Gets the same stock label pick as the provider above. It is keyed on item, so it restarts
    // when the card shows another product.
    LaunchedEffect(item) { stockTextCoroutine(stockText, item, adapter.pickStockLabel(item)) }
    val haptic = LocalHapticFeedback.current
    // padding sits before background, border and clickable, so the outer 6 dp is neither painted
    // nor tappable.
    Column(
        Modifier.width(150.dp).padding(6.dp).background(adapter.cardColor, RoundedCornerShape(10.dp))
            .border(1.dp, adapter.dividerColor, RoundedCornerShape(10.dp))
            .clickable { adapter.listener.onItemSelected(item) }
    ) {
        // Only the first image is shown, and a failed load shows the placeholder. A null ratio
        // becomes an empty string for parseAspectRatio.
        Image(
            rememberAsyncImagePainter(item.images?.firstOrNull(), error = painterResource(AppColors.placeholderImage())), "",
            Modifier.fillMaxWidth().aspectRatio(parseAspectRatio(item.imageRatio.orEmpty()))
        )
        Column(Modifier.padding(8.dp)) {
            Text(item.title.orEmpty(), color = adapter.titleColor, style = adapter.typography.h6, maxLines = 2)
            val rating = adapter.buildRatingLabel(item)
            // The rating line is shown only when buildRatingLabel's first value is true.
            if (rating.first) {
                Text("${adapter.parseRating(item)} ${rating.second}", color = adapter.subtitleColor, style = adapter.typography.h4)
            }
            val (first, second) = adapter.buildPriceText(item)
            // A non-empty second value is shown as the current price, with the first struck
            // through beneath it; otherwise the first stands alone.
            if (second.isNotEmpty()) {
                Text(second, color = adapter.priceColor, style = adapter.typography.h3)
                Text(first, color = adapter.subtitleColor, textDecoration = TextDecoration.LineThrough, style = adapter.typography.h2)
            } else {
                Text(first, color = adapter.priceColor, style = adapter.typography.h3)
            }
            val discount = adapter.buildDiscountLabel(item)
            // The badge appears only when its second value, used as the text colour, is non-empty.
            // first is the background and third is the text.
            if (discount.second.isNotEmpty()) {
                Text(discount.third, color = AppColors.parseColor(Color.White, Color.White, discount.second),
                    modifier = Modifier.background(AppColors.parseColor(adapter.badgeColor, adapter.badgeColor, discount.first)).padding(2.dp),
                    style = adapter.typography.h2)
            }
            // An empty stock text hides the label entirely.
            if (stockText.value.isNotEmpty()) {
                val (text, background) = adapter.pickStatusColors(item)
                Text(stockText.value, color = AppColors.parseColor(Color.Black, Color.White, text),
                    modifier = Modifier.background(AppColors.parseColor(Color.White, Color.Black, background)), style = adapter.typography.h2)
            }
            if (adapter.isAddToCartVisible(item)) {
                Row(Modifier.padding(top = 6.dp)) {
                    Box(
                        Modifier.size(30.dp).border(1.dp, adapter.priceColor, RoundedCornerShape(6.dp))
                            .clickable { adapter.listener.verifyOrderable(item.sku, QuantityUpdater(quantity, haptic, item, adapter)) }
                    ) {
                        Image(painterResource(R.drawable.ic_plus), "", Modifier.padding(7.dp))
                    }
                    // The count appears only once it is above zero.
                    if (quantity.value > 0) Text(quantity.value.toString(), Modifier.padding(start = 8.dp, top = 6.dp), color = adapter.titleColor)
                }
            }
        }
    }
}
