/*
 * Event payload holding an app id and optional bytes, sent under the event name onServiceData.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.channel.servicechannel

import android.support.annotation.Keep

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.event.FlutterEventData

@Keep
class OnServiceData(val appId: Int, val data: ByteArray?) : FlutterEventData() {
    override fun getEventName(): String = "onServiceData"
}
