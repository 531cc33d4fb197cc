/*
 * Drives the product screens under Robolectric: each test attaches a fragment to a bare
 * FragmentActivity, waits with Store.idleUntil for asynchronous loads, and reads texts and Compose
 * semantics nodes through Screen. ProductListsTest covers the shop grid and related products,
 * ProductListViewsTest the catalogue and posts list views, and ProductCardRulesTest the adapters'
 * formatting and visibility rules called directly. Cart and wishlist effects are checked in local
 * storage through ApiData and, for the wishlist, also through HomeRepository.
 */
package ui.products

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talvonia.android.network.ApiData
import app.talvonia.android.network.models.cart.CartProductItem
import app.talvonia.android.network.models.wishlist.AddWishList
import app.talvonia.android.network.models.asyncDashboard.Value
import app.baselibrary.postlist.PostListComposeAdapter
import app.baselibrary.postlist.ProductListItem
import app.baselibrary.postlist.RelatedProductsAdapter
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsActions
import kotlinx.coroutines.runBlocking
import network.StoreApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.HomeRepository
import resource.Resource
import support.Screen
import support.Screen.click
import support.Screen.text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import support.Store

@RunWith(RobolectricTestRunner::class)
class ProductListsTest {

    /**
     * commitNow runs the transaction synchronously against an activity that setup() has already
     * resumed, so the fragment's view exists when this returns and callers can read it at once.
     */
    private fun <F : Fragment> show(fragment: F): F {
        Store.api()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The row of [list] that shows [title]. */
    private fun row(list: RecyclerView, title: String): View {
        // RecyclerView children are only the rows currently laid out, so the title must be on
        // screen; first() would throw if the row left between the wait and the lookup.
        Store.idleUntil { (0 until list.childCount).any { title in Screen.texts(list.getChildAt(it)) } }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { title in Screen.texts(it) }
    }

    /**
     * Probes by adding again: true only when the add comes back as ApiResultError with code 409,
     * which the store server sends for a product already listed. When the product is absent, the
     * probe itself adds it.
     */
    private fun wishlisted(token: String, id: Int) = runBlocking {
        (HomeRepository(Store.api()).addToWishList(StoreApi.WISHLIST, token, AddWishList(id)) as? Resource.ApiResultError)?.code == 409
    }

    /**
     * Keeps only the semantics nodes that carry a click action; order follows Screen.nodes, so
     * callers rely on first() and last() to pick buttons.
     */
    private fun clickables(view: View) = Screen.nodes(view).filter { SemanticsActions.OnClick in it.config }

    @Test
    fun shopCardsShowProductsAndActOnThem() {
        val token = Store.signIn()
        val shop = show(ShopFragment())
        val list = shop.view as RecyclerView
        // A phone's width holds one card to a row, undecorated; a wide screen two, in the spaced grid.
        assertEquals(1 to 0, (list.layoutManager as GridLayoutManager).spanCount to list.itemDecorationCount)
        val shirt = row(list, "Linen Shirt")
        assertTrue(Screen.texts(shirt).containsAll(listOf("$30.00", "$40.00", "In stock")))
        // The stock label's text takes the stock text colour, on the label's background.
        val label = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult appends the label's layout to the list; single() fails if none or
        // several come back. The colour is read from the layout's input style because the
        // semantics text carries none.
        Screen.nodes(shirt).first { it.text() == "In stock" }.config[SemanticsActions.GetTextLayoutResult].action!!(label)
        assertEquals(Color(0xFF58D16C), label.single().layoutInput.style.color)
        assertTrue("Out of stock" in Screen.texts(row(list, "Wool Scarf")))

        val tote = row(list, "Canvas Tote")
        // Re-queried on every use because a click recomposes the card and earlier nodes go stale;
        // it matches the clickable whose content description is exactly one empty string.
        val heart = { clickables(tote).first { it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } == listOf("") } }
        heart().click()
        Store.idleUntil { "12" in ApiData().getWishlist(Store.app) }
        assertTrue(wishlisted(token, 12))
        heart().click()
        Store.idleUntil { "12" !in ApiData().getWishlist(Store.app) }
        // This probe adds product 12 back on the server, so the server's wishlist no longer
        // matches the local one after this line.
        assertTrue(!wishlisted(token, 12))

        // The last clickable on the card is the add-to-cart button; one click stores a single item
        // of quantity 1.
        clickables(tote).last().click()
        assertEquals(listOf(CartProductItem(12, "", 1)), ApiData().getCartItems(Store.app))

        // New qualifiers apply only to configurations created afterwards, so a fresh fragment is
        // shown; the first keeps its one-column layout.
        RuntimeEnvironment.setQualifiers("w800dp-h1280dp")
        val wide = show(ShopFragment()).view as RecyclerView
        assertEquals(2 to 1, (wide.layoutManager as GridLayoutManager).spanCount to wide.itemDecorationCount)
    }

    @Test
    fun relatedProductsOpenAndGoToTheCart() {
        val details = show(ProductDetailFragment().apply { arguments = bundleOf("id" to "11") })
        // The id argument picks product 11, whose related list includes the tote.
        val tote = row(details.binding.relatedList, "Canvas Tote")
        assertTrue("15.00" in Screen.texts(tote))
        clickables(tote).last().click()
        // The row is fetched again inside the wait because adding to the cart rebinds it; the "1"
        // is the quantity it then shows.
        Store.idleUntil { "1" in Screen.texts(row(details.binding.relatedList, "Canvas Tote")) }
        assertEquals(listOf(CartProductItem(12, "", 1)), ApiData().getCartItems(Store.app))
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class ProductListViewsTest {

    private fun <F : Fragment> show(fragment: F): F {
        Store.api()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Passes once the text appears anywhere under view, not in a particular row.
     */
    private fun waitFor(view: View, text: String) = Store.idleUntil { text in Screen.texts(view) }

    @Test
    fun catalogueShowsCardsRowsAndRetries() {
        Store.signIn()
        val catalog = show(CatalogFragment())
        val view = catalog.productList
        waitFor(view, "Linen Shirt")
        assertTrue(Screen.texts(view).containsAll(listOf("Canvas Tote", "$30.00", "$40.00", "25%")))
        // The tote's stepper stops at its stock of 3.
        val tote = { Screen.nodes(view).single { SemanticsActions.OnClick in it.config && "Canvas Tote" in Screen.subtreeTexts(it) } }
        Screen.subtreeClickables(tote()).last().click()
        Store.idleUntil { "1" in Screen.subtreeTexts(tote()) }
        // The first click gave 1; four more would reach 5, but the stepper holds at the stock of
        // 3, so the stored quantity is 3.
        repeat(4) { Screen.subtreeClickables(tote()).last().click(); Store.settle() }
        assertTrue("3" in Screen.subtreeTexts(tote()))
        assertEquals(listOf(CartProductItem(12, "", 3)), ApiData().getCartItems(Store.app))
        // The cart changes elsewhere; a refresh brings its quantity into the stepper, which steps on from there.
        ApiData().setCartQuantity(Store.app, 12, "", 1)
        // Refresh reloads the paged items, which read the cart anew; one more click from 1 then
        // stores 2.
        view.items!!.refresh()
        Store.idleUntil { "1" in Screen.subtreeTexts(tote()) }
        Screen.subtreeClickables(tote()).last().click()
        Store.settle()
        assertEquals(listOf(CartProductItem(12, "", 2)), ApiData().getCartItems(Store.app))

        Screen.click(view, "Load more")
        waitFor(view, "Linen Shirt")
        Screen.click(view, "Reload")
        waitFor(view, "Linen Shirt")
        Screen.click(view, "Clear")
        Store.idleUntil { "Linen Shirt" !in Screen.texts(view) }

        // Switches to list rows before loading more, so the next page is checked in row form.
        view.isGridView = false
        catalog.onLoadMore()
        waitFor(view, "Designer Sunglasses")

        var fails = 1
        // Two more slots are still loading (null placeholders): they take no row, as list rows or as grid cards.
        fun backAgain() = Pager(PagingConfig(10)) {
            object : PagingSource<Int, ProductListItem>() {
                override fun getRefreshKey(state: PagingState<Int, ProductListItem>) = null
                override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductListItem> =
                    if (fails-- > 0) LoadResult.Error(java.io.IOException("offline"))
                    else LoadResult.Page(listOf(ProductListItem("1", "1", "Back again", null)), null, null, 0, 2)
            }
        }.flow
        view.show(backAgain())
        // fails reaching 0 means the error load has run; the only clickable then is the retry
        // control.
        Store.idleUntil { fails == 0 && Screen.nodes(view).any { SemanticsActions.OnClick in it.config } }
        Screen.nodes(view).first { SemanticsActions.OnClick in it.config }.click()
        waitFor(view, "Back again")
        // The current items are kept so the wait below can tell when the grid has taken a new
        // pager.
        val rows = view.items
        view.isGridView = true
        view.show(backAgain())
        // itemCount counts the loaded item plus the two placeholders, 1 + 2 = 3, even though only
        // one row is drawn.
        Store.idleUntil { view.items !== rows && view.items!!.itemCount == 3 }
        waitFor(view, "Back again")
        assertEquals(3, view.items!!.itemCount)
    }

    @Test
    fun postsListToggleGridAndActOnPosts() {
        val posts = show(PostsFragment())
        val view = posts.postList
        waitFor(view, "Winter sale")
        assertTrue("Linen care guide" in Screen.texts(view))
        // The toggle's label names the layout it switches to, so after "Grid" it reads "List".
        Screen.click(view, "Grid")
        Store.idleUntil { "List" in Screen.texts(view) }
        assertTrue(view.isGrid)
        Screen.click(view, "Save")
        waitFor(view, "Saved")
        Screen.click(view, "Clear")
        Store.idleUntil { "Winter sale" !in Screen.texts(view) }
        Screen.click(view, "Refresh")
        waitFor(view, "Winter sale")

        // A tapped post opens in the web view with its content; one the store lacks shows the no-internet view.
        Screen.click(view, "Select")
        // The post screen is added to the same manager as the posts fragment, in the content
        // container.
        val pages = posts.parentFragmentManager
        Store.idleUntil { (pages.findFragmentById(android.R.id.content) as? ExternalUrlFragment)?.view != null }
        val post = (pages.findFragmentById(android.R.id.content) as ExternalUrlFragment).webView
        // The web view loads the post's HTML as data rather than from a URL, so the shadow records
        // it.
        Store.idleUntil { shadowOf(post.browser).lastLoadDataWithBaseURL != null }
        assertEquals("<p>Up to 25% off.</p>", shadowOf(post.browser).lastLoadDataWithBaseURL.data)
        // Post 99 is absent from the store data, so this screen gets no content to load.
        val missing = show(ExternalUrlFragment().apply { arguments = bundleOf("post_id" to "99") }).webView
        Store.idleUntil { missing.getChildAt(1).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, missing.getChildAt(1).visibility)
    }
}

@RunWith(RobolectricTestRunner::class)
class ProductCardRulesTest {
    /**
     * Lazy, so the adapter is built on first use inside a test rather than when the test class is
     * instantiated.
     */
    private val adapter by lazy { RelatedProductsAdapter(Store.app, ProductDetailFragment(), arrayListOf()) { _, _, _ -> } }

    /**
     * A card on sale from 40 to 30, a 25 per cent discount, with stock 3 and two ratings averaging
     * 4.5; the tests below vary one field at a time with copy.
     */
    private val sale = ProductListItem("11", "11", "Shirt", null, showDiscount = true, discountType = 1, discountPercent = "25",
        discountLabel = "#D32F2F", discountText = "#FFFFFF",
        regularPrice = "40", salePrice = "30", priceHtml = "$40", salePriceHtml = "$30", onSale = true, ratingCount = 2, rating = "4.5",
        stockStatus = "In stock", stock = 3, maxQuantity = 3)

    @Test
    fun discountPriceAndRatingOfACard() {
        val percent = ProductListItem.discountPercent(
            Value(1, "x", "simple", "30", "40", "30", true, "0", 0, null, null, null, null, "", null, null, null, null))
        // The expected value is 10 off 40 as a percentage: 10 / 40 × 100 = 25.
        assertEquals("25", percent)
        assertEquals(Triple("#D32F2F", "#FFFFFF", "25%"), adapter.buildDiscountLabel(sale))
        assertEquals(Triple("", "", ""), adapter.buildDiscountLabel(sale.copy(showDiscount = false)))
        // With discountType 0 the percentage is dropped and only the sign remains.
        assertEquals("%", adapter.buildDiscountLabel(sale.copy(discountType = 0)).third)
        // A fractional percentage is kept as given, not rounded; the compose adapter's
        // discountInfo follows the same rule.
        assertEquals("12.5%", adapter.buildDiscountLabel(sale.copy(discountPercent = "12.5")).third)
        assertEquals("12.5%", PostListComposeAdapter(Store.app, ShopFragment()) { _, _, _ -> }.discountInfo(sale.copy(discountPercent = "12.5")).third)
        assertEquals("40" to "30", adapter.buildPriceText(sale).let { it.first.trim() to it.second.trim() })
        // Not on sale, the single price moves to the first slot and the second is empty.
        assertEquals("30" to "", adapter.buildPriceText(sale.copy(onSale = false)).let { it.first.trim() to it.second })
        assertEquals(true to "(2)", adapter.buildRatingLabel(sale))
        assertEquals(4.5f, adapter.parseRating(sale))
        // An empty rating parses to 0 rather than failing.
        assertEquals(0f, adapter.parseRating(sale.copy(rating = "")))
    }

    @Test
    fun stockLabelAndCartButtonChoice() {
        assertEquals("In stock", adapter.pickStockLabel(sale))
        // stockVisibility 0 hides the label even though the item is in stock.
        assertEquals("", adapter.pickStockLabel(sale.copy(stockVisibility = 0)))
        assertEquals("#58D16C" to "#eefff4", adapter.pickStatusColors(sale))
        assertTrue(adapter.isAddToCartVisible(sale))
        // Each of zero stock, a variable product and an out-of-stock status alone hides the cart
        // button.
        assertTrue(!adapter.isAddToCartVisible(sale.copy(stock = 0)))
        assertTrue(!adapter.isAddToCartVisible(sale.copy(productType = "variable")))
        assertTrue(!adapter.isAddToCartVisible(sale.copy(stockStatus = "Out of stock")))
    }
}
