/*
 * Shows one page of contributors. onCreateView inflates the layout, wires a horizontal
 * RecyclerView to a ContributorHolder adapter and loads pendingData if it is non-empty. The
 * creator must set pendingData before the view is created, since nothing else pushes data to the
 * adapter. onDestroy destroys the adapter's holders.
 */
package com.yy.mobile.plugin.dreamerlove.usercard.contributor

import android.graphics.Rect
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.mobile.plugin.dreamerlove.R
import com.yy.mobile.plugin.dreamerlove.ui.recyclerviewbase.BaseRecyclerAdapter
import com.yy.mobile.ui.utils.DensityUtils
import com.yy.mobile.util.EmptyUtils
import com.yy.mobile.util.log.AppLog

class YYLoveContributorItemFragment : Fragment() {

    private lateinit var mContributorRecycleView: RecyclerView
    private lateinit var mContributorAdapter: BaseRecyclerAdapter
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private var viewReady: Boolean = false
    /**
     * Data set by the creator for the adapter; onCreateView applies it once the adapter exists.
     */
    var pendingData: List<ContributorHolder.ContributorData>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppLog.info("YYLoveContributorItemFragment", "onCreateView")
        val view = inflater.inflate(R.layout.love_personal_contributor_content, container, false)
        mContributorRecycleView = view.findViewById(R.id.yylove_personal_attributor_content_recycleview)
        mContributorAdapter = BaseRecyclerAdapter(context)
        mContributorAdapter.registerHolder(ContributorHolder::class.java, R.layout.love_contri_dialog_item)
        // Unlike the default layout manager, this list is not reversed, so item 0 appears at the
        // start.
        mLinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Each item gets dpToPx(16) + 1 on both left and right, so neighbours end up twice that
        // distance apart.
        mContributorRecycleView.addItemDecoration(SpacesItemDecoration(DensityUtils.dpToPx(16) + 1))
        mContributorRecycleView.layoutManager = mLinearLayoutManager
        mContributorRecycleView.adapter = mContributorAdapter
        viewReady = true
        // Null or empty pendingData leaves the list empty.
        if (!EmptyUtils.isEmpty(pendingData)) {
            mContributorAdapter.clear()
            mContributorAdapter.addData(pendingData)
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.info("YYLoveContributorItemFragment", "onDestroy")
        // Frees the holders of the adapter created in the latest onCreateView.
        mContributorAdapter.destroyHolders()
    }

    /**
     * Pads both sides of every item by the given space; top and bottom stay zero.
     */
    inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect,
                                    view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = space
            outRect.right = space
        }
    }
}
