// Stand-in for BaseViewHolder of BaseRecyclerViewAdapterHelper 3.x, which no registry here serves:
// only the member this app calls.
package com.chad.library.adapter.base.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Looks the view up on every call, where the library caches views by id.
     */
    fun <T : View> getView(viewId: Int): T = itemView.findViewById(viewId)
}
