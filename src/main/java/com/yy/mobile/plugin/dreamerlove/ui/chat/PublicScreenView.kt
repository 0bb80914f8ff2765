/*
 * A FrameLayout with a blue background that logs every touch event reaching its dispatch,
 * intercept and touch handlers. It then passes each event to the default FrameLayout handling, so
 * the logs trace an event's route without changing it.
 */
package com.yy.mobile.plugin.dreamerlove.ui.chat

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.FrameLayout

class PublicScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tag = "PublicScreenView"
    private val viewName = "public_screen_view"

    /**
     * This runs after the FrameLayout constructor has applied the XML attributes, so the blue
     * replaces any background set in layout XML.
     */
    init {
        setBackgroundColor(Color.BLUE)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        Log.d(tag, "onTouchEvent:$event")
        return super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        Log.d(tag, "onInterceptTouchEvent:$ev")
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Dispatch is where an event enters this view, so for one event this line logs first. The
     * intercept and touch logs follow only when the default dispatch calls those handlers.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        Log.d(tag, "dispatchTouchEvent:$ev")
        return super.dispatchTouchEvent(ev)
    }
}
