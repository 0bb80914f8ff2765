/*
 * Base holder for BaseRecyclerAdapter: subclasses bind an item in updateItem and may release what
 * they hold in onDetachFromView, with the adapter kept for them to reach.
 */
package com.yy.mobile.plugin.dreamerlove.ui.recyclerviewbase

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Built by BaseRecyclerAdapter through this (View, BaseRecyclerAdapter) constructor.
 */
abstract class BaseViewHolder<T : BaseAdapterData>(itemView: View, protected val adapter: BaseRecyclerAdapter) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Read from itemView each time rather than stored.
     */
    val context: Context
        get() = itemView.context

    abstract fun updateItem(data: T, position: Int)

    abstract fun getContentViewId(): Int

    /**
     * Called by BaseRecyclerAdapter.destroyHolders.
     */
    open fun onDetachFromView() {
    }
}
