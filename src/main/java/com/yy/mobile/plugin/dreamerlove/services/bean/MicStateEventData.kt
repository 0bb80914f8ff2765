/*
 * Wraps a single integer mic state in a FlutterEventData; equality and copying come from the data
 * class.
 */
package com.yy.mobile.plugin.dreamerlove.services.bean

import android.support.annotation.Keep

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.event.FlutterEventData

/**
 * 麦位状态事件
 */
@Keep
public data class MicStateEventData(val state: Int): FlutterEventData() {

    override fun getEventName(): String {
        return "onMicStateUpdate"
    }
}
