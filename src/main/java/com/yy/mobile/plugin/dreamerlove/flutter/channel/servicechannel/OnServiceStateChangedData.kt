/*
 * Event payload holding one integer state, sent as onServiceStateChanged; ServiceChannel builds it
 * from each onSvcError code.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.channel.servicechannel

import android.support.annotation.Keep

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.event.FlutterEventData

@Keep
class OnServiceStateChangedData(val serivceChannelState: Int) : FlutterEventData() {
    override fun getEventName(): String = "onServiceStateChanged"
}
