/*
 * A FrameLayout created with a null context. It logs attach, detach and every touch event, and
 * otherwise keeps the default FrameLayout behaviour.
 */
package com.yy.mobile.plugin.dreamerlove.ui.chat.plugin

import android.annotation.SuppressLint
import android.util.Log
import android.view.MotionEvent
import android.widget.FrameLayout
import com.yy.mobile.util.log.Logger

/**
 * The lint suppression is needed because the only constructor takes no Context, unlike the
 * constructors Android uses when it inflates views from XML.
 */
@SuppressLint("ViewConstructor")
class PublicScreenProxyView protected constructor() : FrameLayout(null) {

    private var tag: String? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.info(tag, "onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.info(tag, "onDetachedFromWindow")
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        Log.d(tag, "onTouchEvent:$event")
        return super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        Log.d(tag, "onInterceptTouchEvent:$ev")
        return super.onInterceptTouchEvent(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        Log.d(tag, "dispatchTouchEvent:$ev")
        return super.dispatchTouchEvent(ev)
    }
}
