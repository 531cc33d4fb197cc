/*
 * Runs the app in Robolectric against the test server and saves an image and the visible texts of
 * each screen it reaches. Store.api sets up the server address and network first; then the
 * launcher activity starts the home activity, whose tabs are selected one by one after a customer
 * is signed in and a cart quantity set. Every step waits for a text to appear through showing
 * before save draws the screen, since Robolectric only runs work when its looper is idled. Files
 * are numbered by a counter shared across saves, so the order of saves sets the file names.
 */
package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.talvonia.android.R
import app.talvonia.android.network.ApiData
import app.talvonia.android.ui.activities.AnimationActivity
import app.talvonia.android.ui.activities.HomeActivity
import app.talvonia.android.ui.activities.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.Screen
import support.Store
import ui.products.ProductDetailFragment

/**
 * The app's start (README): launches the launcher against the store stand-in on 127.0.0.1, walks
 * through the screens and saves each as target/screens/NN-name.png, with the texts it shows in
 * NN-name.txt. Real pixels need -Drobolectric.graphicsMode=NATIVE (x86 machines).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    /**
     * Cleared when the test class is created, so the folder holds only this run's files.
     */
    private val screens = File("target/screens").apply { deleteRecursively(); mkdirs() }
    /**
     * Incremented before each save, so the first file is numbered 01.
     */
    private var count = 0

    /**
     * Saves the screen as it shows. Robolectric draws a screen only when asked, and a Compose image starts
     * loading on its first draw, so unless [settle] is off (the splash, which the launcher's loading soon
     * replaces) it draws until two drawings a fifth of a second apart are the same, for five seconds at most.
     */
    private fun save(activity: Activity, name: String, settle: Boolean = true) {
        val root = activity.window.decorView
        // A window that has not been laid out has zero width or height, and createBitmap refuses a
        // zero size, so each side is raised to at least 1.
        fun draw() = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            .also { root.draw(Canvas(it)) }
        var bitmap = draw()
        // Twenty-five rounds of about 200 ms bound the wait to roughly five seconds; with settle
        // off the loop is skipped and the first drawing is saved.
        var rounds = if (settle) 25 else 0
        while (rounds-- > 0) {
            val last = bitmap
            val until = System.currentTimeMillis() + 200
            // Keeps idling the main looper until 200 ms have passed, letting image loads and
            // animations move on before the next drawing.
            Store.idleUntil { System.currentTimeMillis() > until }
            bitmap = draw()
            if (bitmap.sameAs(last)) break
        }
        // The counter is padded to two digits, so the second save named home becomes 02-home.
        val file = "%02d-%s".format(++count, name)
        File(screens, "$file.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Texts from classic TextViews and from Compose semantics are written one per line, views
        // first.
        File(screens, "$file.txt").writeText((texts(root) + Screen.texts(root)).joinToString("\n"))
        println("Saved target/screens/$file.png")
    }

    /**
     * Only TextViews that are shown and have non-blank text count; ViewGroups are walked
     * depth-first, and other views give nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Waits up to ten seconds for the text to appear but does not fail if it never does; the saved
     * files then show what was on screen.
     */
    private fun showing(activity: Activity, text: String) = Store.idleUntil { text in texts(activity.window.decorView) + Screen.texts(activity.window.decorView) }

    @Test
    fun start() {
        // Called before any activity starts so the app reads the server's base url and the device
        // counts as online.
        Store.api()
        val launcher = Robolectric.buildActivity(AnimationActivity::class.java).setup().get()
        save(launcher, "splash", settle = false)
        // The launcher starts the next activity on its own; waiting here lets its splash run until
        // that start is recorded.
        Store.idleUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        // The home activity is built from the intent the launcher sent, so it gets whatever extras
        // the launcher put in it.
        val shop = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        showing(shop, "Linen Shirt")
        save(shop, "home")

        // Opens the details of product 11 from the fragment currently in the home container.
        ProductDetailFragment.open(shop.supportFragmentManager.findFragmentById(R.id.home_container)!!, "11")
        showing(shop, "Canvas Tote")
        save(shop, "product-details")

        // Signing in before the tabs lets the account and order screens show a signed-in customer.
        Store.signIn()
        // Sets a cart quantity for product 12 so the cart screen has a line to show.
        ApiData().setCartQuantity(shop, 12, "", 1)
        // Each pair is a tab index and a text that must be on that tab before it is saved.
        listOf(1 to "Canvas Tote", 2 to "Linen Shirt", 3 to "Linen Shirt", 4 to "Clothing", 5 to "Winter sale", 6 to "About us",
            7 to "Place order", 8 to "Sign in", 9 to "Dark").forEach { (tab, text) ->
            val before = shop.supportFragmentManager.findFragmentById(R.id.home_container)
            shop.selectTab(tab)
            // Waits until the container holds a different fragment instance, so the check for the
            // text does not match the previous tab.
            Store.idleUntil { shop.supportFragmentManager.findFragmentById(R.id.home_container) !== before }
            showing(shop, text)
            // The file name comes from the tab title, lower-cased with spaces turned into hyphens,
            // so a tab titled My Cart is saved as my-cart.
            save(shop, shop.bottomBar.getTabAt(tab)!!.text.toString().lowercase().replace(' ', '-'))
        }

        // Built on its own, not reached from the tabs, and saved last.
        val about = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        save(about, "about")
    }
}
