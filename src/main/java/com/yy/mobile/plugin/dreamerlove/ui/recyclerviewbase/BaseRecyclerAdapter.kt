/*
 * A RecyclerView adapter that builds holders reflectively from registered classes. An item's view
 * type is inflated as the layout and also picks the holder class, which is constructed with the
 * view and this adapter. It keeps its own copy of the items, and a list of every holder it made
 * for destroyHolders.
 */
package com.yy.mobile.plugin.dreamerlove.ui.recyclerviewbase

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 通用列表adapter: each holder class is registered with its layout id, which is also the view
 * type its data reports.
 */
class BaseRecyclerAdapter(private val context: Context?) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    private val holderClasses = HashMap<Int, Class<out BaseViewHolder<*>>>()
    private val data = ArrayList<BaseAdapterData>()
    /**
     * Grows with every holder created and is emptied only by destroyHolders.
     */
    private val holders = ArrayList<BaseViewHolder<*>>()

    fun registerHolder(holderClass: Class<out BaseViewHolder<*>>, layoutId: Int) {
        holderClasses[layoutId] = holderClass
    }

    fun setData(list: List<BaseAdapterData>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<BaseAdapterData>?) {
        // A null list adds nothing but still notifies.
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    /**
     * Detaches every holder this adapter created.
     */
    fun destroyHolders() {
        holders.forEach { it.onDetachFromView() }
        holders.clear()
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = data[position].getItemViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // viewType must be a layout resource id; with no context given, the parent's is used.
        val view = LayoutInflater.from(context ?: parent.context).inflate(viewType, parent, false)
        // An unregistered view type throws NoSuchElementException, and the holder class needs a
        // public (View, BaseRecyclerAdapter) constructor, since getConstructor only finds public
        // ones.
        val holder = holderClasses.getValue(viewType)
            .getConstructor(View::class.java, BaseRecyclerAdapter::class.java)
            .newInstance(view, this)
        holders.add(holder)
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        @Suppress("UNCHECKED_CAST")
        (holder as BaseViewHolder<BaseAdapterData>).updateItem(data[position], position)
    }
}
