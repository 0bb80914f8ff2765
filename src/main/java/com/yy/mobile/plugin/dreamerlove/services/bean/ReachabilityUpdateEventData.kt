/*
 * Carries a changed reachability status and WWAN type to Dart as a FlutterEventData event, named
 * by getEventName.
 */
package com.yy.mobile.plugin.dreamerlove.services.bean

import android.support.annotation.Keep

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.event.FlutterEventData

/**
 * 网络可达性变化事件
 */
@Keep
data class ReachabilityUpdateEventData(val status: ReachabilityStatus, val type: WWANType) : FlutterEventData() {
    override fun getEventName(): String = "onReachabilityUpdate"
}
