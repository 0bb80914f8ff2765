/*
 * Declares the service channel's Flutter API: one annotated query that answers through a Boolean
 * callback instead of a return value.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.channel.servicechannel

import android.support.annotation.Keep

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.flutterapi.FlutterApi
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.flutterapi.FlutterMethod

@Keep
interface ServiceApi : FlutterApi {
    @FlutterMethod
    fun isSubscribedApp(appId: Int, callback: (Boolean) -> Unit)
}
