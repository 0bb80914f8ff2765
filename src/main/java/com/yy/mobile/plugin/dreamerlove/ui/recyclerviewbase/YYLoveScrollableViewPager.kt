/*
 * Wraps ViewPager with a flag that gates touch paging. While the flag is false, both touch hooks
 * return false, so a swipe neither pages nor takes touches away from child views.
 * setCanScrollble(true) brings back normal ViewPager handling.
 */
package com.yy.mobile.plugin.dreamerlove.ui.recyclerviewbase

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * 可滑动控制的ViewPager
 */
class YYLoveScrollableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    /**
     * Starts false, so a new pager ignores swipes until it is enabled.
     */
    private var canScroll = false

    override fun onTouchEvent(ev: MotionEvent): Boolean = if (!canScroll) {
        false
    } else {
        super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = if (!canScroll) {
        false
    } else {
        super.onInterceptTouchEvent(ev)
    }

    fun setCanScrollble(mIsCanScrollable: Boolean) {
        canScroll = mIsCanScrollable
    }
}
