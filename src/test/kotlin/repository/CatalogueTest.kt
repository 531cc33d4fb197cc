/*
 * Reads the catalogue through the Store backend: product, blog and custom categories, paged
 * product lists with and without filters, the paging source's keys on a short last page, filter
 * labels and new products. Paged flows are drained with Store.loadAll. ProductLoadListener reports
 * each loaded page with its number, its size and whether it was the first load.
 */
package repository

import app.talvonia.android.network.models.asyncDashboard.Value
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.paging.PagingSource
import paging.ProductLoadListener
import paging.ProductPagingSource
import resource.Resource
import support.Store
import support.Store.await
import support.Store.loadAll
import viewmodel.CatalogViewModel
import viewmodel.CategoryViewModel
import viewmodel.ProductCategoryViewModel
import viewmodel.ProductViewModel
import viewmodel.blogCategoriesCoroutine
import viewmodel.customCategoriesCoroutine

@RunWith(RobolectricTestRunner::class)
class CatalogueTest {

    @Test
    fun categoriesOfEveryKindLoad() = runBlocking {
        val api = Store.api()
        val products = ProductCategoryViewModel(ProductCategoryRepository(api))
        products.getAllCategories("wp-json/wc/v3/products/categories")
        // Categories must arrive in the server's order.
        assertEquals(listOf("Clothing", "Shirts", "Bags"), (products.categories.await() as Resource.Success).data.map { it.name })

        val posts = CategoryViewModel(ProductCategoryRepository(api))
        blogCategoriesCoroutine(posts, "wp-json/wp/v2/categories")
        // per_page=1 limits the custom categories to a single entry, whose parent is 0.
        customCategoriesCoroutine(posts, "wp-json/wc/v3/products/categories?per_page=1")
        assertEquals(listOf("News", "Guides"), (posts.blogCategories.value as Resource.Success).data.map { it.name })
        assertEquals(listOf(0), (posts.customCategories.value as Resource.Success).data.map { it.parent })
    }

    @Test
    fun productListsPageThroughTheStore() {
        val pages = mutableListOf<Triple<Int, Int, Boolean>>()
        val products = ProductViewModel(ProductRepository(Store.api()))
        products.url = "wp-json/wc/v3/products"
        // Records each page report. All five products arrive in one first-load report for page 1.
        products.listener = object : ProductLoadListener {
            override fun onProductsLoaded(page: Int, products: List<Value>, isFirstLoad: Boolean) {
                pages += Triple(page, products.size, isFirstLoad)
            }
        }
        assertEquals(listOf(11, 12, 13, 14, 15), products.products.loadAll().map { it.id })
        assertEquals(listOf(Triple(1, 5, true)), pages)

        val filtered = ProductViewModel(ProductRepository(Store.api()))
        filtered.url = "wp-json/wc/v3/products"
        filtered.listener = products.listener
        // Filter settings are made before loadAll, so the first load already uses them; size m
        // leaves a single product.
        filtered.isFiltered = true
        filtered.filterParams = hashMapOf("pa_size" to "m")
        assertEquals(listOf("Linen Shirt"), filtered.products.loadAll().map { it.name })

        // The catalog list drains to five entries.
        assertEquals(5, CatalogViewModel(CatalogRepository(Store.api())).catalogList.loadAll().size)
    }

    @Test
    fun aShortPageEndsTheList() = runBlocking {
        val source = ProductPagingSource(ProductRepository(Store.api()), "wp-json/wc/v3/products", hashMapOf())
        // A refresh with no key loads page 1 with size 3, giving no previous key and a next key of
        // 2.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 3, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(null, 2), listOf(first.prevKey, first.nextKey))
        // Page 2 at size 3 holds only the last two of the five products. A page shorter than the
        // load size gets a null next key, and its previous key is 1.
        val last = source.load(PagingSource.LoadParams.Append(2, 3, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(14, 15), last.data.map { it.id })
        assertEquals(listOf(1, null), listOf(last.prevKey, last.nextKey))
        // A path the server does not serve makes load return an Error result rather than throw.
        val broken = ProductPagingSource(ProductRepository(Store.api()), "wp-json/wc/v3/nothing", hashMapOf())
        assertTrue(broken.load(PagingSource.LoadParams.Refresh(null, 3, false)) is PagingSource.LoadResult.Error)
    }

    @Test
    fun filtersAndNewProducts() = runBlocking {
        val list = ProductListRepository(Store.api())
        assertEquals(listOf("Size", "Category"), list.getFilterList("wp-json/ams/v1/filters").map { it.label })
        // per_page 2 returns two products, 15 then 14.
        assertEquals(listOf(15, 14), list.getNewProducts("wp-json/ams/v1/new-products", hashMapOf("per_page" to 2), "").map { it.id })
        val details = ProductDetailsRepository(Store.api())
        // Page 2 at three per page skips the first three results and leaves the remaining two, in
        // this order.
        val newest = newProductsSuspendLambda(details, "wp-json/ams/v1/new-products", hashMapOf("page" to 2, "per_page" to 3)) as List<*>
        assertEquals(listOf("Canvas Tote", "Linen Shirt"), newest.map { (it as Value).name })
    }
}
