/*
 * Default contributor panel: a title row with a label between two dots, and a horizontal
 * RecyclerView whose adapter renders ContributorHolder items. createContentView builds the adapter
 * and stores it, so layoutViews must run before inflateData. inflateData keeps only wrappers with
 * rankType 0 and hands their data to the adapter. release destroys the adapter's holders.
 */
package com.yy.mobile.plugin.dreamerlove.usercard.contributor

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.yy.mobile.plugin.dreamerlove.R
import com.yy.mobile.plugin.dreamerlove.ui.recyclerviewbase.BaseRecyclerAdapter
import com.yy.mobile.plugin.dreamerlove.ui.widgets.CircleView
import com.yy.mobile.util.log.AppLog
import com.yy.peiwan.util.DimensionUtil

class DefaultContributorLayoutManager(activity: FragmentActivity) : AbstractContributorLayoutManager(activity) {

    companion object {

        private const val ITEM_SPACE_DP = 20
    }

    /**
     * Null until createContentView runs; inflateData calls made before then are silently dropped.
     */
    private var mAdapter: BaseRecyclerAdapter? = null

    private lateinit var mRecyclerView: RecyclerView


    /**
     * 对adapter 设置数据
     */
    override fun inflateData(list: List<ContributorHolder.ContributorDataWrapper>) {
        AppLog.info("DefaultContributorLayoutManager", "inflateData")
        // The transformer gives placeholders rankType 0, so they survive this filter, while real
        // entries pass only if their own rankType is 0.
        mAdapter?.setData(list.filter { it.rankType == 0 }.map { it.data })
    }

    override fun createTitleView(rootView: RelativeLayout): View {
        // layoutViews replaces this row's own layout params and centres it at the top.
        return LinearLayout(rootView.context).also {
            it.gravity = Gravity.CENTER_VERTICAL
            it.orientation = LinearLayout.HORIZONTAL
        }.apply {
            addView(CircleView(rootView.context).also {
                // These sizes and the margins below are raw pixels, not dp.
                val layoutParams = LinearLayout.LayoutParams(10, 10).also {
                    it.gravity = Gravity.CENTER_VERTICAL
                }
                it.layoutParams = layoutParams

                it.setStyle(Paint.Style.FILL)
                it.setColor(Color.parseColor("#CDDAEA"))
            })

            addView(TextView(rootView.context).also {
                it.text = "本场贡献榜"
                it.textSize = 12f
                it.setTextColor(rootView.resources.getColor(R.color.love_multi_contributor_content))
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).also {
                    it.gravity = Gravity.CENTER_VERTICAL
                    it.leftMargin = 8
                }
                it.layoutParams = layoutParams
            })

            addView(CircleView(rootView.context).also {
                val layoutParams = LinearLayout.LayoutParams(10, 10).also {
                    it.gravity = Gravity.CENTER_VERTICAL
                    it.leftMargin = 8
                }
                it.layoutParams = layoutParams
                it.setStyle(Paint.Style.FILL)
                it.setColor(Color.parseColor("#CDDAEA"))
            })
        }
    }

    override fun createContentView(rootView: RelativeLayout, fragmentManager: FragmentManager?): View {
        AppLog.info("DefaultContributorLayoutManager", "createContentView")
        // The RecyclerView is wrapped in a RelativeLayout so it can be centred horizontally inside
        // the full-width content area.
        return RelativeLayout(rootView.context).apply {
            val lp = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
                it.addRule(RelativeLayout.CENTER_HORIZONTAL)
            }

            mRecyclerView = RecyclerView(rootView.context).also {
                it.overScrollMode = View.OVER_SCROLL_NEVER
                mAdapter = BaseRecyclerAdapter(rootView.context)
                        .apply {
                            registerHolder(ContributorHolder::class.java, R.layout.love_contri_dialog_item)
                        }
                // With reverseLayout true, item 0 is laid at the end side, so a list built from
                // rank 3 down shows rank 1 at the start.
                val layoutManager = LinearLayoutManager(rootView.context, LinearLayoutManager.HORIZONTAL, true)
                // Each item gets space on both sides, so adjacent items sit 40 dp apart and the
                // outer items are padded 20 dp.
                it.addItemDecoration(SpacesItemDecoration(DimensionUtil.dpToPx(ITEM_SPACE_DP)))
                it.layoutManager = layoutManager
                it.adapter = mAdapter
                it.layoutParams = lp
            }
            addView(mRecyclerView)
        }
    }

    override fun release() {
        super.release()
        // The safe call covers release running before createContentView ever did.
        mAdapter?.destroyHolders()
    }

    /**
     * Adds the same horizontal space to both sides of every item; vertical offsets stay zero.
     */
    inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect,
                                    view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = space
            outRect.right = space
        }
    }
}
