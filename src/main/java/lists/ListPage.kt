package lists

import androidx.paging.PagingData
import app.baselibrary.postlist.ProductListItem

/** One emission of a paged product list. */
typealias ListPage = PagingData<ProductListItem>
