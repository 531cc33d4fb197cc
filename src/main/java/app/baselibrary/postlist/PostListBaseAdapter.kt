/*
 * An abstract paging adapter base that only subclasses can construct; it diffs rows with the
 * sku-based PostDiffCallback.
 */
package app.baselibrary.postlist

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class PostListBaseAdapter protected constructor() :
    PagingDataAdapter<ProductListItem, RecyclerView.ViewHolder>(PostListComposeAdapter.PostDiffCallback)
