/*
 * Wraps an integer live state and a nullable uid into a FlutterEventData whose event name never
 * varies.
 */
package com.yy.mobile.plugin.dreamerlove.services.bean

import android.support.annotation.Keep

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.event.FlutterEventData

@Keep
public data class LiveInfoState(val state: Int, val uid: Long?): FlutterEventData() {
    override fun getEventName(): String {
        return "onLiveInfoStateUpdate"
    }
}
