/*
 * Builds the contributor panel inside a RelativeLayout. layoutViews asks the subclass hooks for a
 * title view and a content view, gives each its RelativeLayout parameters and adds them to the
 * root, title first. The content is pinned below the title through a fixed id. Subclasses supply
 * the content view, fill it through inflateData and free their resources in release.
 * createTitleView has an image default.
 */
package com.yy.mobile.plugin.dreamerlove.usercard.contributor

import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.RelativeLayout
import com.yy.mobile.plugin.dreamerlove.R
import com.yy.mobile.ui.utils.DensityUtils
import com.yy.mobile.util.log.AppLog

abstract class AbstractContributorLayoutManager(val activity: FragmentActivity) {

    companion object {
        /**
         * Fixed id given to the title view; the content view's BELOW rule refers to it.
         */
        private const val TITLE_VIEW_ID = 10000
    }

    /**
     * 布局
     */
    fun layoutViews(rootView: RelativeLayout, fragmentManager: FragmentManager?) {
        AppLog.info("AbstractContributorLayoutManager", "layout")
        /**
         * 标题
         */
        val titleView = createTitleView(rootView)
        titleView.apply {
            // These params replace any layout params the hook set, placing the title at the top
            // centre, 7 dp down.
            RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                topMargin = DensityUtils.dpToPx(7)
                width = WRAP_CONTENT
                height = WRAP_CONTENT
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }.let{
                 layoutParams=it
            }
            id=TITLE_VIEW_ID
        }.also {
            rootView.addView(it)
        }
         /**
         * 内容
         */
        val contentView = createContentView(rootView,fragmentManager)
             val layoutParams =RelativeLayout.LayoutParams(MATCH_PARENT,WRAP_CONTENT)
                 .also {
                    it.topMargin = DensityUtils.dpToPx(15)
                     it.addRule(RelativeLayout.CENTER_HORIZONTAL)
                     // The content sits 15 dp under the title; this resolves because the title
                     // carries TITLE_VIEW_ID in the same rootView.
                     it.addRule(RelativeLayout.BELOW, TITLE_VIEW_ID)
                    }
            contentView.layoutParams=layoutParams
         rootView.addView(contentView)
    }

    /**
     * create the tittle view.
     */
    open fun createTitleView(rootView: RelativeLayout): View {
        AppLog.info("AbstractContributorLayoutManager", "createTittleView")
        return ImageView(rootView.context).apply {
            setImageResource(R.drawable.love_houseparty_dc_icon)
        }
    }

    /**
     * create content view.
     */
    abstract fun createContentView(rootView: RelativeLayout,fragmentManager: FragmentManager?): View

    /**
     * inflate data to view.
     */
    abstract fun inflateData(list: List<ContributorHolder.ContributorDataWrapper>)

    /**
     * Does nothing by default; subclasses override it to free their adapter holders.
     */
    open fun release() {

    }
}
