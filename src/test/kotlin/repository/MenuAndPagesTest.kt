/*
 * Exercises the menu, page-list, custom-page, web-content, search and apps repositories against
 * the test server through their view models and top-level loader functions, using a fresh
 * in-memory Room database per test instance. Each test first loads data online, then calls
 * Store.goOffline so the repositories built with the ConnectivityChecker fall back to Room, and
 * finally clears a FeatureFlags switch to show that the fallback is gated by that flag. The flags
 * and the database are shared state, so restore puts every flag back to true and closes the
 * database after each test. Store.api must run before goOffline, because it switches the device
 * back online.
 */
package repository

import androidx.room.Room
import app.talvonia.android.base.AppDatabase
import app.talvonia.android.network.models.commonModel.Title
import config.FeatureFlags
import entity.PageEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ConnectivityChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource
import support.Store
import viewmodel.MenuViewModel
import viewmodel.PageListViewModel
import viewmodel.primaryMenuDataCoroutine
import viewmodel.secondaryMenuDataCoroutine

@RunWith(RobolectricTestRunner::class)
class MenuAndPagesTest {
    /**
     * Built per test instance because JUnit creates a new instance for each test, so no rows leak
     * between tests; restore closes it.
     */
    private val db = Room.inMemoryDatabaseBuilder(Store.app, AppDatabase::class.java).build()
    /**
     * Shared by the offline-aware repositories; it reads the same ConnectivityManager that
     * Store.goOffline changes, so one call flips every repository built with it.
     */
    private val online = ConnectivityChecker(Store.app)

    /**
     * FeatureFlags holds process-wide flags, so a test that turns a cache off would change the
     * tests that run after it unless they are reset here.
     */
    @After
    fun restore() {
        db.close()
        FeatureFlags.menuCacheEnabled = true
        FeatureFlags.pageListCacheEnabled = true
        FeatureFlags.customPageCacheEnabled = true
    }

    /**
     * Casts to Resource.Success, so a test fails with ClassCastException if the primary menu holds
     * an error or loading state instead of data.
     */
    private fun MenuViewModel.primary() = (primaryMenu.value as Resource.Success).data.map { it.title }

    @Test
    fun menusAreFetchedOnlineAndReadFromRoomOffline() = runBlocking {
        // The primary and secondary loaders write into separate LiveData fields of the same view
        // model, so both can be checked after the two calls.
        val menus = MenuViewModel(MenuRepository(Store.api(), db, online))
        primaryMenuDataCoroutine(menus, "wp-json/ams/v1/menus", "primary")
        secondaryMenuDataCoroutine(menus, "wp-json/ams/v1/menus", "secondary")
        assertEquals(listOf("About us", "Clothing"), menus.primary())
        assertEquals("Shipping", (menus.secondaryMenu.value as Resource.Success).data.single().title)

        // Only the primary menu is loaded again offline; it must come from the rows the online
        // call stored, including its nested children list.
        Store.goOffline()
        primaryMenuDataCoroutine(menus, "wp-json/ams/v1/menus", "primary")
        assertEquals(listOf("About us", "Clothing"), menus.primary())
        assertEquals("Our team", (menus.primaryMenu.value as Resource.Success).data[0].children!!.single().title)

        // With the menu cache off, the offline load still yields Resource.Success, but with an
        // empty list rather than an error.
        FeatureFlags.menuCacheEnabled = false
        primaryMenuDataCoroutine(menus, "wp-json/ams/v1/menus", "primary")
        assertEquals(emptyList<String>(), menus.primary())
    }

    @Test
    fun aMissingCheckerCountsAsOnline() = runBlocking {
        // The ApiService is taken before going offline, because Store.api() would make the device
        // online again.
        val api = Store.api()
        Store.goOffline()
        // A null ConnectivityChecker means the repository never asks about connectivity and always
        // calls the server, so the offline device still gets both menu titles.
        val menus = MenuViewModel(MenuRepository(api, db, null))
        primaryMenuDataCoroutine(menus, "wp-json/ams/v1/menus", "primary")
        assertEquals(listOf("About us", "Clothing"), menus.primary())

        // This repository does check connectivity and is offline, and no secondary menu has been
        // stored yet, so it returns an empty success rather than an error.
        val offline = MenuViewModel(MenuRepository(api, db, online))
        secondaryMenuDataCoroutine(offline, "wp-json/ams/v1/menus", "secondary")
        assertEquals(0, (offline.secondaryMenu.value as Resource.Success).data.size)
    }

    @Test
    fun pageListPagesOnlineAndFromItsCacheOffline() = runBlocking {
        // The pages flow picks up url and params as they stand when it is collected, so each
        // first() below reflects the params set just before it.
        val pages = PageListViewModel(PageListRepository(Store.api(), db, online))
        pages.url = "wp-json/ams/v1/pages"
        pages.params = hashMapOf("page" to 1, "per_page" to 3)
        // Page 1 of size 3 gives the first three pages; page 2 gives the single remaining one, so
        // all four are now cached.
        assertEquals(listOf("About us", "Shipping", "Returns"), pages.pages.first()!!.map { it.title!!.rendered })
        pages.params = hashMapOf("page" to 2, "per_page" to 3)
        assertEquals(listOf("Our team"), pages.pages.first()!!.map { it.title!!.rendered })

        Store.goOffline()
        // Offline, pages come from the cache by page and size: page 2 of size 2 starts at offset
        // (2 - 1) * 2 = 2 and takes the third and fourth cached pages.
        pages.params = hashMapOf("page" to 2, "per_page" to 2)
        assertEquals(listOf("Returns", "Our team"), pages.pages.first()!!.map { it.title!!.rendered })
        pages.params = hashMapOf("page" to 0, "per_page" to 1)
        // A page number below 1 still yields one row when read from the cache; the assertion pins
        // which one.
        assertEquals(31, pages.pages.first()!!.single().id)
        FeatureFlags.pageListCacheEnabled = false
        // With the page-list cache off and no network, the flow emits null rather than an empty
        // list.
        assertNull(pages.pages.first())
    }

    @Test
    fun customPagesAreCachedPerRestBase() = runBlocking {
        val api = Store.api()
        val repository = CustomPageRepository(api, db, online)
        // rest_base decides which cached set the rows belong to; the same key is used for the
        // online fetch and the offline reads.
        val categories = hashMapOf<String, Any>("rest_base" to "categories")
        val fetched = paginatedPagesSuspendLambda(repository, "wp-json/wp/v2/categories", hashMapOf("page" to 1, "per_page" to 10), categories)
        assertEquals(listOf("News", "Guides"), fetched.map { it.name })
        // A row of another type is inserted straight into the page table so the offline read can
        // show it is not returned among the categories.
        db.pageDao().insertPages(listOf(PageEntity("99", Title("Not a term"), "publish", 0, "page", "x")))

        Store.goOffline()
        val offline = CustomPageRepository(api, db, online)
        // Offline, page 2 of size 1 gives the second cached category, and the taxonomy field
        // survives the round trip through Room.
        val cached = paginatedPagesSuspendLambda(offline, "wp-json/wp/v2/categories", hashMapOf("page" to 2, "per_page" to 1), categories)
        assertEquals(listOf("Guides" to "category"), cached.map { it.name to it.taxonomy })
        // A rest_base with nothing cached gives an empty list; url and params are not used
        // offline, so placeholder values suffice.
        assertTrue(paginatedPagesSuspendLambda(offline, "x", hashMapOf(), hashMapOf("rest_base" to "tags")).isEmpty())
        FeatureFlags.customPageCacheEnabled = false
        assertTrue(paginatedPagesSuspendLambda(offline, "x", hashMapOf(), categories).isEmpty())
    }

    @Test
    fun webContentSearchAndApps() = runBlocking {
        val web = WebviewRepository(Store.api())
        // The page and post detail calls return loosely typed JSON, so the result is read through
        // nested Map casts.
        assertEquals("Shipping", ((web.getPageDetailsCoroutine("wp-json/ams/v1/page-details", "32", "") as Map<*, *>)["title"] as Map<*, *>)["rendered"])
        assertEquals("winter-sale", (web.getPostDetailsCoroutine("wp-json/ams/v1/post-details", hashMapOf("post_id" to 41)) as Map<*, *>)["slug"])
        assertEquals("Free shipping over $50", (web.getCustomApiData("wp-json/ams/v1/custom/banner") as Map<*, *>)["title"])

        // The server matches the search term regardless of letter case, so an upper-case term
        // still finds the product.
        val search = CustomSearchRepository(Store.api()).fetchCustomSearchData("wp-json/ams/v1/search", hashMapOf("search" to "TOTE"))
        assertEquals(listOf("Canvas Tote"), (search as Resource.Success).data.map { it.name })
        assertEquals(2, (MyAppsRepository(Store.api()).fetchApps(hashMapOf()) as List<*>).size)
    }
}
