/*
 * A generic RecyclerView adapter: each row inflates one layout without attaching it to the parent,
 * and the binder lambda fills that row on every bind.
 */
package ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list whose rows inflate [layoutId] and are filled by [binder] (position, item, all items, row). */
class ListBinderAdapter<T>(
    private val items: List<T>,
    private val layoutId: Int,
    private val binder: (Int, T, List<T>, View) -> Unit
) : RecyclerView.Adapter<ListBinderAdapter.Holder>() {

    /**
     * Holds only the row view; every lookup inside the row happens in the binder.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) = binder(position, items[position], items, holder.itemView)
}
