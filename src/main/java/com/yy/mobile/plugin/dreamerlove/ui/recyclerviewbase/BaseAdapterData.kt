/*
 * Implemented by list items so BaseRecyclerAdapter can pick both a holder and a layout from one
 * number.
 */
package com.yy.mobile.plugin.dreamerlove.ui.recyclerviewbase

/**
 * 列表数据; the view type is the layout id its holder was registered with.
 */
interface BaseAdapterData {
    fun getItemViewType(): Int
}
