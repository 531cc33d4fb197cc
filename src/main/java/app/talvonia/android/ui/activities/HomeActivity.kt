/*
 * Hosts the shop's screens in one container under a bottom tab bar. Each entry of screens gives a
 * tab its label and a factory for its fragment. onCreate builds the tabs in list order, so a tab's
 * position is its index in screens. Selecting or reselecting a tab, and openHome, all go through
 * show, which empties the back stack and swaps a newly built fragment into the container.
 */
package app.talvonia.android.ui.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.talvonia.android.R
import app.talvonia.android.network.ApiData
import callbacks.DatabaseClearCoroutine
import callbacks.HomeResetAction
import callbacks.ToastMessageLambda
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.products.AppearanceFragment
import ui.products.CatalogFragment
import ui.products.CategoriesFragment
import ui.products.CheckoutFragment
import ui.products.HomeFragment
import ui.products.HomeFragment2
import ui.products.LoginFragment
import ui.products.PageListComposeFragment
import ui.products.PostsFragment
import ui.products.ShopFragment

/** The shop's screens, one tab each, with the tabs at the bottom. */
class HomeActivity : AppCompatActivity() {
    /**
     * Order matters: the positions passed to selectTab are indexes into this list. Function
     * references are stored rather than fragments, so every selection builds a fresh fragment.
     */
    private val screens: List<Pair<String, () -> Fragment>> = listOf(
        "Home" to ::HomeFragment, "Quick buy" to ::HomeFragment2, "Shop" to ::ShopFragment, "Catalogue" to ::CatalogFragment,
        "Categories" to ::CategoriesFragment, "Blog" to ::PostsFragment, "Pages" to ::PageListComposeFragment,
        "Cart" to ::CheckoutFragment, "Account" to ::LoginFragment, "Appearance" to ::AppearanceFragment
    )
    /**
     * Set in onCreate; calling selectTab or setBottomBarVisible before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomBar: TabLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        bottomBar = findViewById(R.id.bottom_bar)
        // Tabs are added unselected, and the listener is attached only afterwards, so building the
        // bar shows no screen.
        screens.forEach { bottomBar.addTab(bottomBar.newTab().setText(it.first), false) }
        bottomBar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(screens[tab.position].second())
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            // Reselecting the current tab rebuilds its screen from scratch rather than keeping the
            // one shown.
            override fun onTabReselected(tab: TabLayout.Tab) = show(screens[tab.position].second())
        })
        // Runs only on a fresh start; after recreation the fragment manager restores the fragment
        // that was showing.
        if (savedInstanceState == null) HomeResetAction(this)()
    }

    private fun show(fragment: Fragment) {
        // Popping inclusively with a null name removes every back-stack entry; the replace below
        // is not added to the stack.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.home_container, fragment).commit()
    }

    fun selectTab(position: Int) = bottomBar.selectTab(bottomBar.getTabAt(position))

    /**
     * Shows the home fragment without changing which tab the bar marks as selected.
     */
    fun openHome() = show(HomeFragment())

    fun setBottomBarVisible(visible: Boolean) {
        bottomBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Forgets the signed-in user and empties the offline cache, then goes back home. */
    fun signOut() {
        ApiData().signOut(this)
        // The clear runs on the IO dispatcher and is not awaited, so the reset and the toast below
        // go ahead at once. lifecycleScope cancels the clear if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) { DatabaseClearCoroutine(this@HomeActivity)(this) }
        HomeResetAction(this)()
        ToastMessageLambda(this)("Signed out")
    }
}
