/*
 * Pairs an integer prohibited state with a non-null reason string as a FlutterEventData under one
 * fixed event name.
 */
package com.yy.mobile.plugin.dreamerlove.services.bean

import android.support.annotation.Keep

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.event.FlutterEventData

/**
 * 麦位被禁状态
 */
@Keep
public data class MicProhibitedEventData(val state: Int, val reason: String): FlutterEventData() {
    override fun getEventName(): String {
        return "onMicProhibitedStateNotify"
    }
}
