/*
 * Base for business modules that each work with one view, found by id in a host activity.
 * Attaching stores the activity, looks up the view and calls onEventBind; detaching calls
 * onEventUnBind.
 */
package com.yy.mobile.plugin.dreamerlove.lovebusiness

import android.support.v4.app.FragmentActivity
import android.view.View

import com.yy.android.sniper.api.event.EventCompat

abstract class LoveBaseBusiness(private var viewId: Int ) : EventCompat, LoveBusiness {

    var activity: FragmentActivity? = null
        private set

    private var view: View? = null

    override fun attachActivity(activity: FragmentActivity?) {
        this.activity = activity
        // The view stays null when the activity is null or has no view with viewId.
        this.view = this.activity?.findViewById(viewId)
        onEventBind()
    }

    override fun detachActivity() {
        onEventUnBind()
    }

    override fun onEventBind() {

    }

    override fun onEventUnBind() {

    }

    /**
     * 日志tag; subclasses name themselves.
     */
    open fun getLogTag(): String? = javaClass.simpleName

}
