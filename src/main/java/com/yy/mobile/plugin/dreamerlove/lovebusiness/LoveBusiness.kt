/*
 * Contract for business modules that bind to and release a host activity.
 */
package com.yy.mobile.plugin.dreamerlove.lovebusiness

import android.support.v4.app.FragmentActivity

interface LoveBusiness {

    fun attachActivity(activity: FragmentActivity?)

    fun detachActivity()

}
