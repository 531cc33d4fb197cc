package paging

import androidx.paging.PagingSource

/** One loaded page of a numbered list: no previous key on page 1, no next key after a short page. */
fun <T : Any> pageOf(items: List<T>, page: Int, loadSize: Int): PagingSource.LoadResult.Page<Int, T> =
    PagingSource.LoadResult.Page(items, if (page == 1) null else page - 1, if (items.size < loadSize) null else page + 1)
