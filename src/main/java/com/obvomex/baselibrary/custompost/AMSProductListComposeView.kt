/*
 * Shows a paged flow of products as grid cards or list rows. From the paging refresh state it
 * picks between the list, a loading skeleton and an error or empty screen. show stores the flow in
 * Compose state and sets Render as the content. Render collects the flow into LazyPagingItems and
 * passes the derived flags to ProductListContent, which also records the items in the items field.
 * Wishlist and cart calls forward to listener, and helper methods derive price, badge and
 * add-to-cart values from an item.
 */
package com.obvomex.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.baselibrary.postlist.ComposableCache
import app.baselibrary.postlist.NetworkRefreshLambda
import app.baselibrary.postlist.ProductListComposable
import app.baselibrary.postlist.ProductListDismissAction
import app.baselibrary.postlist.ProductListItem
import app.baselibrary.postlist.ProductListShowAction
import app.baselibrary.postlist.VisibilityToggleAction
import app.talvonia.android.R
import common.AppColors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * A paged product list: grid cards or list rows, an error or empty image with retry, a skeleton
 * while it reloads, and load-more, clear and loading actions for its [listener].
 */
class AMSProductListComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var listener: ProductListListener? = null

    /**
     * Set during composition of ProductListContent, so it holds the latest collected paging items;
     * it is null until the list first composes.
     */
    var items: LazyPagingItems<ProductListItem>? = null
    /**
     * True between attach and detach. It is cleared before super, so it is already false while the
     * detach runs.
     */
    var isAttached = false
    var composeView: ComposeView? = ComposeView(context).also { addView(it) }
    var imageShape = "soft_corner"
    var imageRatio = "1:1"

    /** Grid cards when true, list rows with an image pager when false. */
    var isGridView = true
    /**
     * Backed by Compose state: Render reads it, so assigning a new flow recomposes Render with
     * that flow.
     */
    var products: Flow<PagingData<ProductListItem>> by mutableStateOf(emptyFlow())

    /**
     * These colours are resolved once, when the view is built, using AppColors.themeMode at that
     * moment; a later mode change leaves them as they were.
     */
    val cardBorderColor = AppColors.resolveColor(AppColors.lightBorder, AppColors.darkBorder)
    val cardBackgroundColor = AppColors.backgroundColor()
    val contentBackgroundColor = AppColors.primaryColor()
    val titleColor = AppColors.resolveColor(AppColors.lightPrimaryColor, AppColors.darkPrimaryColor)
    val priceColor = AppColors.resolveColor(AppColors.lightPriceColor, AppColors.darkPriceColor)
    val regularPriceColor = AppColors.resolveColor(AppColors.lightSecondaryColor, AppColors.darkSecondaryColor)
    /**
     * buttonColor and quantityTextColor hold the same colour as titleColor.
     */
    val buttonColor = titleColor
    val quantityTextColor = titleColor

    class ListStyle(val titleStyle: TextStyle, val priceStyle: TextStyle, val labelStyle: TextStyle, val quantityStyle: TextStyle)

    val listStyle = ListStyle(
        TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium),
        TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
        TextStyle(fontSize = 10.sp),
        TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    )

    /** Shows [products] in the view. */
    fun show(products: Flow<PagingData<ProductListItem>>) {
        /**
         * The state is assigned before the content is set, so Render sees the new flow on its
         * first pass.
         */
        this.products = products
        composeView?.setContent { Render() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
    }

    override fun onDetachedFromWindow() {
        isAttached = false
        super.onDetachedFromWindow()
    }

    @Composable
    fun Render(contentErrorVisible: Boolean = false) {
        val items = products.collectAsLazyPagingItems()
        // Example: a refresh that ends with no products gives NotLoading and itemCount 0, so only
        // returnToShopVisible is true and the empty screen shows. A refresh that fails gives
        // Error, and the error screen shows.
        val refresh = items.loadState.refresh
        ProductListContent(
            items,
            cartLoading = refresh is LoadState.Loading,
            cartErrorVisible = contentErrorVisible || refresh is LoadState.Error,
            returnToShopVisible = refresh is LoadState.NotLoading && items.itemCount == 0,
            contentVisible = items.itemCount > 0
        )
    }

    @Composable
    fun ProductListContent(
        items: LazyPagingItems<ProductListItem>,
        cartLoading: Boolean,
        cartErrorVisible: Boolean,
        returnToShopVisible: Boolean,
        contentVisible: Boolean
    ) {
        this.items = items
        // These three states are seeded once from the first arguments; later values of cartLoading
        // or cartErrorVisible do not reset them.
        val visible = remember { mutableStateOf(true) }
        val loading = remember { mutableStateOf(cartLoading) }
        val error = remember { mutableStateOf(cartErrorVisible) }
        val haptic = LocalHapticFeedback.current
        // Branch order matters. Whenever items exist the list shows, even while a reload runs or
        // after it fails. The skeleton and the error or empty screen appear only when there are no
        // items.
        when {
            contentVisible -> Column(Modifier.fillMaxSize()) {
                LazyColumn(Modifier.weight(1f)) {
                    // Grid mode draws each item through productListItemContent; list mode builds a
                    // ProductItemContent for each item.
                    if (isGridView) {
                        items(items.itemCount, itemContent = productListItemContent(items, this@AMSProductListComposeView, Modifier, haptic))
                    } else {
                        items(items.itemCount) { ProductItemContent(items, this@AMSProductListComposeView, haptic).Content(this, it) }
                    }
                }
                // Each button passes this view to an action object that runs on the tap. Some
                // buttons also pass the shared visible, loading and error states or the paging
                // items.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    TextButton(onClick = ProductListDismissAction(this@AMSProductListComposeView)) { Text("Load more") }
                    TextButton(onClick = ProductListShowAction(visible, this@AMSProductListComposeView)) { Text("Clear") }
                    TextButton(onClick = VisibilityToggleAction(visible, this@AMSProductListComposeView)) { Text("Loading") }
                    TextButton(onClick = { NetworkRefreshLambda(this@AMSProductListComposeView, items, loading, error)() }) { Text("Reload") }
                }
            }
            cartLoading -> ComposableCache.labelComposable()
            // cartErrorVisible is passed on: it is true for a failed refresh and false for an
            // empty one.
            cartErrorVisible || returnToShopVisible -> ProductListComposable(this, cartErrorVisible)()
        }
    }

    /**
     * Draws count dots, each 6dp with 2dp padding. Example: count 3 with current 1 gives off, on,
     * off. A current outside 0 until count lights no dot.
     */
    @Composable
    fun PagerIndicator(count: Int, current: Int, on: Color, off: Color) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            repeat(count) {
                Box(Modifier.padding(2.dp).size(6.dp).background(if (it == current) on else off, CircleShape))
            }
        }
    }

    /**
     * Emits a star and a label straight into the caller's layout. The rating text is parsed as a
     * float, so "4.5" shows 4.5 and null or unparsable text shows 0.0, followed by the count in
     * brackets.
     */
    @Composable
    fun productRating(item: ProductListItem) {
        if (item.showRating) {
            Image(painterResource(R.drawable.ic_star), "", Modifier.size(12.dp))
            Text("${item.rating?.toFloatOrNull() ?: 0f} (${item.ratingCount})", color = regularPriceColor, style = listStyle.labelStyle)
        }
    }

    /**
     * onDone runs only when the listener reports true. With no listener, nothing is called and the
     * result is null.
     */
    fun addToWishlist(id: String, onDone: () -> Unit) = listener?.addToWishlist(id) { if (it) onDone() }

    fun removeFromWishlist(id: String, onDone: () -> Unit) = listener?.removeFromWishlist(id) { if (it) onDone() }

    /**
     * Forwards the item and quantity to the listener; the quantity is not checked here.
     */
    fun updateCartQuantity(item: ProductListItem, quantity: Int) = listener?.updateCartQuantity(item, quantity)

    /** The regular price, and the sale price when there is one (else empty). */
    fun priceTexts(item: ProductListItem): Pair<String, String> =
        if (item.onSale && !item.salePriceHtml.isNullOrEmpty()) item.priceHtml to item.salePriceHtml else item.priceHtml to ""

    /** The discount badge: its background and text colours as hex, and its text ("25%", or "%"). */
    fun discountBadge(item: ProductListItem): Triple<String, String, String> =
        if (!item.showDiscount) Triple("", "", "")
        else Triple(item.discountLabel, item.discountText, if (item.discountType == 0) "%" else "${item.discountPercent}%")

    /**
     * Example: a "simple" product that is in stock, purchasable and not hidden gives true. Any
     * other product type, or any one of those flags failing, gives false.
     */
    fun showAddToCart(item: ProductListItem) =
        item.productType == "simple" && item.inStock && item.isPurchasable && !item.isHidden
}
