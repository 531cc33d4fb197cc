/*
 * End-to-end screen tests under Robolectric against the test store in support.Store. The helpers
 * find texts in plain view trees, start the app from its launcher into HomeActivity, switch tabs,
 * open product details and locate list rows. Each helper waits with Store.idleUntil until the
 * screen shows what it needs. StartAndShellTest covers start-up, the unreachable-store splash, the
 * compose home and sign-out. ShopScreensTest covers cards, wishlist, cart limits, details, pages,
 * categories, appearance, login and checkout, relying on store products with ids 11, 12, 14 and
 * 15.
 */
package app.talvonia.android.ui.activities

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.talvonia.android.R
import app.talvonia.android.base.AppDatabase
import app.talvonia.android.network.ApiData
import app.talvonia.android.network.models.asyncDashboard.Value
import app.talvonia.android.network.models.cart.CartProductItem
import app.talvonia.android.network.models.commonModel.Title
import entity.PageEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import support.Screen
import support.Store
import ui.products.AppearanceFragment
import ui.products.CategoriesFragment
import ui.products.CheckoutFragment
import ui.products.ExternalUrlFragment
import ui.products.HomeFragment
import ui.products.HomeFragment2
import ui.products.LoginFragment
import ui.products.PageListComposeFragment
import ui.products.ProductDetailFragment
import ui.products.ShopFragment

/** Every text a plain view tree shows. */
private fun View.texts(): List<String> = when (this) {
    is android.widget.TextView -> listOf(text.toString())
    is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The view that shows [text]. */
private fun View.find(text: String): View = when {
    // Searches depth-first. A child whose subtree lacks the text throws, runCatching turns that
    // into null, and first() throws NoSuchElementException when no child matches, which the caller
    // one level up catches in turn.
    this is android.widget.TextView && this.text.toString() == text -> this
    this is android.view.ViewGroup -> (0 until childCount).asSequence().mapNotNull { runCatching { getChildAt(it).find(text) }.getOrNull() }.first()
    else -> throw NoSuchElementException(text)
}

/** Starts the app from its launcher and gives the shop it opens. */
private fun home(): HomeActivity {
    // Called before any activity is built, as every start-up in these tests does.
    Store.api()
    val launcher = Robolectric.buildActivity(AnimationActivity::class.java).setup().get()
    // The launcher starts the next activity only after its own work, so the test waits for a
    // queued intent. It then builds HomeActivity from that same intent, so the intent's extras
    // reach it.
    Store.idleUntil { shadowOf(launcher).peekNextStartedActivity() != null }
    return Robolectric.buildActivity(HomeActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
}

/**
 * Returns the fragment now in the home container, or null before one is attached.
 */
private fun HomeActivity.current(): Fragment? = supportFragmentManager.findFragmentById(R.id.home_container)

private inline fun <reified F : Fragment> HomeActivity.tab(position: Int): F {
    selectTab(position)
    // Waits for both the fragment type and its view, because the fragment's view exists only after
    // the fragment manager has created it.
    Store.idleUntil { current() is F && current()!!.view != null }
    return current() as F
}

private fun HomeActivity.details(id: String): ProductDetailFragment {
    ProductDetailFragment.open(current()!!, id)
    // Waits until some text starts with a dollar sign, which is taken as the sign that the
    // product's price has loaded.
    Store.idleUntil { (current() as? ProductDetailFragment)?.view?.texts()?.any { it.startsWith("$") } == true }
    return current() as ProductDetailFragment
}

/** The row of [list] whose texts hold [title]. */
private fun row(list: RecyclerView, title: String): View {
    // Counts only children bound to an adapter position, which skips views that are being removed.
    fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
    // Rows are bound as data arrives, so the wanted row is awaited before it is returned.
    Store.idleUntil { rows().any { title in it.texts() } }
    return rows().first { title in it.texts() }
}

@RunWith(RobolectricTestRunner::class)
class StartAndShellTest {

    @Test
    fun launcherLoadsTheStoreThenOpensTheShop() {
        val shop = home()
        // The start data's wording is already in place, so loading this text gives the store's own
        // phrase.
        assertEquals("Sold out", common.TextLoadingUtils.load("Out of stock"))
        // The default data saved during start-up can be read through a new ApiData, with the
        // listing add-to-cart flag at 1.
        assertEquals(1, ApiData().getDefaultData(Store.app)!!.theme!!.app_settings!!.product_settings!!.show_add_to_cart_on_listing_page)
        val cards = (shop.current() as HomeFragment).list
        // The card shows both of the shirt's prices.
        assertTrue(row(cards, "Linen Shirt").texts().containsAll(listOf("$30.00", "$40.00")))
    }

    @Test
    fun anUnreachableStoreIsReportedOnTheSplash() {
        Store.api()
        // The app builds its store client once, so a client for a closed port stands in for it here.
        val client = network.ApiClient::class.java.getDeclaredField("service").apply { isAccessible = true }
        val store = client.get(network.ApiClient)
        // Changing the metadata alone would not reach the client that is already built, so the
        // cached one is cleared next.
        shadowOf(Store.app.packageManager).getInternalMutablePackageInfo(Store.app.packageName)
            .applicationInfo.metaData.putString("store_base_url", "http://127.0.0.1:9/")
        client.set(network.ApiClient, null)
        try {
            val launcher = Robolectric.buildActivity(AnimationActivity::class.java).setup().get()
            val title = launcher.findViewById<android.widget.TextView>(R.id.title_text)
            Store.idleUntil { title.text == launcher.getString(R.string.store_unreachable) }
            assertEquals(launcher.getString(R.string.store_unreachable), title.text)
            // No activity was started, so the shop does not open when the store cannot be reached.
            assertEquals(null, shadowOf(launcher).nextStartedActivity)
        } finally {
            // Restores the original client even when an assertion fails, so later tests do not
            // inherit the cleared client.
            client.set(network.ApiClient, store)
        }
    }

    @Test
    fun composeHomeAndTheAboutScreen() {
        Store.api()
        val launcher = Robolectric.buildActivity(AnimationActivity::class.java).setup().get()
        Store.idleUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        shadowOf(launcher).nextStartedActivity
        val data = ApiData().getDefaultData(Store.app)!!
        // Turns on compose_home in a copy of the saved default data. The nested copy calls leave
        // every other setting as it was.
        ApiData().saveDefaultData(Store.app, data.copy(theme = data.theme!!.copy(app_settings = data.theme!!.app_settings!!.copy(compose_home = 1))))
        launcher.useCompose = true
        // Runs the launcher's content setup again so it is set up after the flag change, with
        // useCompose on.
        callbacks.ContentSetup(launcher)()
        Store.idleUntil { "Linen Shirt" in Screen.texts(launcher.cvMain) }
        assertTrue(Screen.texts(launcher.cvMain).containsAll(listOf("Talvonia Store", "Canvas Tote", "Shop")))
        Screen.click(launcher.cvMain, "About the store")
        // Tapping the about entry starts MainActivity, which the test builds from the launcher's
        // started intent.
        val about = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        Store.idleUntil { "Talvonia Store" in Screen.texts(about.composeView) }
        assertEquals(View.VISIBLE, about.composeView.visibility)
        assertTrue("Version 1.0" in Screen.texts(about.composeView))
    }

    @Test
    fun tabsConfirmationAndSignOut() {
        Store.signIn()
        // Stores one page so that the test can check, at the end, that sign-out empties the page
        // table.
        runBlocking { AppDatabase.getInstance(Store.app).pageDao().insertPages(listOf(PageEntity("1", Title("Kept"), "publish", 0, "page", "kept"))) }
        val shop = home()
        assertTrue(shop.current() is HomeFragment)
        // Position 8 opens the account screen in this store's tab layout.
        val account = shop.tab<LoginFragment>(8)
        // Hiding the bar first lets the test check later that sign-out shows it again.
        shop.setBottomBarVisible(false)
        assertEquals(View.GONE, shop.bottomBar.visibility)

        account.requireView().find("Sign out").performClick()
        Store.settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Cancelling the confirmation keeps the login data.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Store.settle()
        assertTrue(ApiData().getLoginData(Store.app) != null)

        account.requireView().find("Sign out").performClick()
        Store.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After confirming, the shell goes back to home and shows a toast. The login data is gone,
        // the bar is visible and tab 0 is selected.
        Store.idleUntil { shop.current() is HomeFragment && ShadowToast.getTextOfLatestToast() == "Signed out" }
        assertEquals(null, ApiData().getLoginData(Store.app))
        assertEquals(View.VISIBLE, shop.bottomBar.visibility)
        assertEquals(0, shop.bottomBar.selectedTabPosition)
        // The page table may be emptied after the toast, so it is polled before the final check.
        Store.idleUntil { runBlocking { AppDatabase.getInstance(Store.app).pageDao().loadPages(10, 0).isEmpty() } }
        assertTrue(runBlocking { AppDatabase.getInstance(Store.app).pageDao().loadPages(10, 0).isEmpty() })
    }
}

@RunWith(RobolectricTestRunner::class)
class ShopScreensTest {

    @Test
    fun homeCardsShowProductsWishlistAndOpenDetails() {
        Store.signIn()
        val shop = home()
        val cards = (shop.current() as HomeFragment).list
        // Each card's stock text follows its product: the scarf is sold out, and the tote shows 3
        // in stock.
        assertTrue(row(cards, "Wool Scarf").texts().contains("Sold out"))
        assertTrue(row(cards, "Canvas Tote").texts().contains("3 in stock"))

        // The heart toggles. The first tap adds id 12 to the stored wishlist and the second
        // removes it. Both taps are awaited because the store call runs in a coroutine.
        row(cards, "Canvas Tote").findViewById<View>(R.id.iv_heart).performClick()
        Store.idleUntil { "12" in ApiData().getWishlist(Store.app) }
        assertTrue("12" in ApiData().getWishlist(Store.app))
        row(cards, "Canvas Tote").findViewById<View>(R.id.iv_heart).performClick()
        Store.idleUntil { "12" !in ApiData().getWishlist(Store.app) }
        assertTrue("12" !in ApiData().getWishlist(Store.app))

        // Tapping the card body opens that product's details.
        row(cards, "Canvas Tote").findViewById<View>(R.id.rl_product).performClick()
        Store.idleUntil { (shop.current() as? ProductDetailFragment)?.view?.texts()?.contains("Canvas Tote") == true }
        assertTrue(shop.current() is ProductDetailFragment)
    }

    @Test
    fun aRecycledCardShowsOnlyItsOwnProduct() {
        val shop = home()
        // Runs the same checks on both home list fragments: tab 0, already shown, and tab 1,
        // opened here.
        for (tab in 0..1) {
            val cards = if (tab == 0) shop.current() as HomeFragment else shop.tab<HomeFragment2>(1)
            val list = cards.list
            row(list, "Linen Shirt")
            @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            // A fresh holder is created and bound by hand, so the checks do not depend on which
            // rows are on screen.
            val card = adapter.createViewHolder(list, 0)
            adapter.bindViewHolder(card, 0)
            assertEquals(View.VISIBLE, card.itemView.findViewById<View>(R.id.tv_old_price).visibility)
            // Binding the same holder to position 3 must hide the old price shown for position 0
            // and show the rating, so no field keeps the earlier product's state.
            adapter.bindViewHolder(card, 3)
            assertEquals("Designer Sunglasses", card.itemView.findViewById<android.widget.TextView>(R.id.tv_product_title).text.toString())
            assertEquals(View.GONE, card.itemView.findViewById<View>(R.id.tv_old_price).visibility)
            assertEquals(View.VISIBLE, card.itemView.findViewById<View>(R.id.rb_product).visibility)
            // A product with no picture shows the placeholder, not the picture of the one before.
            cards.show(listOf(Value(9, "Gift card", "simple", "5", "5", "", false, null, 0, null, "instock", null, null, "", null, null, null, null)))
            @Suppress("UNCHECKED_CAST") (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(card, 0)
            // Lets image loading settle before the drawable is read.
            Store.settle()
            val image = card.itemView.findViewById<android.widget.ImageView>(R.id.iv_product).drawable
            // Compares by the resource the drawable was created from, which Robolectric's shadow
            // records.
            assertEquals(R.drawable.placeholder_image, image?.let { shadowOf(it).createdFromResId })
        }
    }

    @Test
    fun quickBuyCartButtonsStopAtTheStock() {
        val shop = home()
        val cards = shop.tab<HomeFragment2>(1).list
        // A lambda, so that each use finds the row again after rebinding instead of holding a
        // stale view.
        val tote = { row(cards, "Canvas Tote") }
        // The shirt's card offers no cart control.
        assertEquals(View.INVISIBLE, row(cards, "Linen Shirt").findViewById<View>(R.id.rl_cart).visibility)
        tote().findViewById<View>(R.id.rl_cart).performClick()
        // The first tap puts one tote in the cart with an empty variation field.
        assertEquals(listOf(CartProductItem(12, "", 1)), ApiData().getCartItems(Store.app))
        // Three taps on plus stop at 3, the tote's stock. 1 + 3 would be 4, so one tap is not
        // applied.
        repeat(3) { tote().findViewById<View>(R.id.iv_plus).performClick() }
        assertEquals("3", tote().findViewById<android.widget.TextView>(R.id.tv_cart).text.toString())
        // Three taps on minus take the count from 3 down to 0. That removes the cart entry and
        // brings back the add button.
        repeat(3) { tote().findViewById<View>(R.id.iv_minus).performClick() }
        assertEquals(View.VISIBLE, tote().findViewById<View>(R.id.iv_add_to_cart).visibility)
        assertEquals(emptyList<CartProductItem>(), ApiData().getCartItems(Store.app))

        // With add-to-cart off for listings, no card offers the cart.
        val data = ApiData().getDefaultData(Store.app)!!
        val settings = data.theme!!.app_settings!!
        ApiData().saveDefaultData(Store.app, data.copy(theme = data.theme!!.copy(app_settings = settings.copy(
            product_settings = settings.product_settings!!.copy(show_add_to_cart_on_listing_page = 0)))))
        // Switching away and back creates the card list again after the setting change.
        shop.tab<LoginFragment>(8)
        val plain = shop.tab<HomeFragment2>(1).list
        assertEquals(View.INVISIBLE, row(plain, "Canvas Tote").findViewById<View>(R.id.rl_cart).visibility)
    }

    @Test
    fun detailsCheckOptionsAndStockBeforeAddingToTheCart() {
        val shop = home()
        val shirt = shop.details("11")
        // Reviews and related products load separately from the price the details helper waits
        // for, so they are awaited here.
        Store.idleUntil { shirt.binding.reviewsList.childCount > 0 && shirt.binding.relatedList.childCount > 0 }
        assertTrue(shirt.binding.reviewsList.getChildAt(0).texts().any { it.isNotEmpty() && it != "Canvas Tote" })
        assertTrue("Canvas Tote" in Screen.texts(shirt.binding.relatedList))
        val add = shirt.binding.bottomView.btnAddToCart
        val size = shirt.binding.attributes.getChildAt(0) as Spinner

        // This size is one that no variation has. Adding then gives the empty-variation message
        // followed by the " key: value" text that validateAttributes returns, here " Size: L".
        size.setSelection(3)
        Store.settle()
        add.performClick()
        Store.settle()
        assertEquals(shirt.getString(R.string.variation_data_empty) + " Size: L", ShadowToast.getTextOfLatestToast())

        // With a matching size, five taps leave a quantity of 4, the stock limit. The cart entry
        // holds product 11 with variation 111.
        size.setSelection(1)
        Store.settle()
        repeat(5) { add.performClick() }
        assertEquals(listOf(CartProductItem(11, "111", 4)), ApiData().getCartItems(Store.app))
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun externalProductsOpenTheirPageAndInAppOnesReportUnpaid() {
        val shop = home()
        // An external product's button opens its page in ExternalUrlFragment instead of adding to
        // the cart.
        shop.details("14").binding.bottomView.btnAddToCart.performClick()
        Store.idleUntil { shop.current() is ExternalUrlFragment }
        assertEquals(Store.server.baseUrl + "external/sunglasses", shop.current()!!.requireArguments().getString("url"))

        Store.signIn()
        val guide = shop.details("15")
        // The purchase state loads after the details, so it is awaited.
        Store.idleUntil { guide.binding.bottomView.tvPurchase.text.isNotEmpty() }
        assertEquals("Not purchased", guide.binding.bottomView.tvPurchase.text.toString())
        guide.binding.bottomView.btnAddToCart.performClick()
        // Without a purchase, the button leaves the cart empty.
        assertEquals(emptyList<CartProductItem>(), ApiData().getCartItems(Store.app))
    }

    @Test
    fun pagesTabListsPagesAndOpensOne() {
        val shop = home()
        // Position 6 opens the pages list.
        val pages = shop.tab<PageListComposeFragment>(6)
        Store.idleUntil { "About us" in Screen.texts(pages.requireView()) }
        Screen.click(pages.requireView(), "About us")
        Store.idleUntil { shop.current() is ExternalUrlFragment }
        // The chosen page reaches ExternalUrlFragment by its page id.
        assertEquals("31", shop.current()!!.requireArguments().getString("page_id"))
    }

    @Test
    fun categoriesAndAppearanceFromTheShop() {
        val shop = home()
        val categories = shop.tab<CategoriesFragment>(4)
        Store.idleUntil { "Clothing" in Screen.texts(categories.requireView()) }
        Screen.click(categories.requireView(), "Clothing")
        Store.idleUntil { shop.current() is ShopFragment }
        // The category's id, not its name, is what reaches the shop fragment.
        assertEquals("1", shop.current()!!.requireArguments().getString("category"))

        val appearance = shop.tab<AppearanceFragment>(9)
        Store.idleUntil { "Dark" in Screen.texts(appearance.requireView()) }
        Screen.click(appearance.requireView(), "Dark")
        Store.settle()
        // The chosen mode ends up in AppColors.themeMode.
        assertEquals(theme.AppTheme.ThemeMode.DARK, common.AppColors.themeMode)
    }

    @Test
    fun loginReportsAWrongPasswordThenSignsIn() {
        val shop = home()
        val account = shop.tab<LoginFragment>(8)
        // Takes only the root's direct children that are EditTexts: the username first, then the
        // password.
        val fields = account.requireView().let { root -> (0 until (root as android.view.ViewGroup).childCount).map { root.getChildAt(it) } }
            .filterIsInstance<EditText>()
        fields[0].setText("jane")
        fields[1].setText("wrong")
        account.requireView().find("Sign in").performClick()
        Store.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The wrong password shows as a toast that mentions the password, and no login data is
        // saved.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("password", ignoreCase = true))
        assertEquals(null, ApiData().getLoginData(Store.app))

        fields[1].setText("secret1")
        account.requireView().find("Sign in").performClick()
        // Sign-in finishes asynchronously, and the status line then names the signed-in user.
        Store.idleUntil { account.status.text.startsWith("Signed in as") }
        assertEquals("Signed in as Jane Doe", account.status.text.toString())
        assertTrue(ApiData().getLoginData(Store.app)!!.access_token.isNotEmpty())
    }

    @Test
    fun checkoutVerifiesTheCartAndPlacesAnOrder() {
        Store.signIn()
        // Puts 5 totes in the cart, more than the 3 in stock, before the checkout screen opens.
        ApiData().setCartQuantity(Store.app, 12, "", 5)
        val shop = home()
        val cart = shop.tab<CheckoutFragment>(7)
        // Waits until the form is built and the status no longer reports 5 items.
        Store.idleUntil { cart.form.childCount > 0 && "5 items" !in cart.status.text }
        assertTrue(cart.status.text.contains("Canvas Tote"))
        assertTrue(cart.form.texts().isNotEmpty())

        // Lowers the quantity to 2, within stock, before placing the order.
        ApiData().setCartQuantity(Store.app, 12, "", 2)
        cart.requireView().find("Place order").performClick()
        Store.idleUntil { cart.status.text.startsWith("Order #") }
        assertTrue(cart.status.text.startsWith("Order #"))
        // A placed order empties the stored cart.
        assertEquals(emptyList<CartProductItem>(), ApiData().getCartItems(Store.app))
    }
}
