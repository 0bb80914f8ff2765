/*
 * Packs the admin uid and the dragged user's uid into a FlutterEventData with a fixed event name.
 */
package com.yy.mobile.plugin.dreamerlove.services.bean

import android.support.annotation.Keep

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.event.FlutterEventData

/**
 * 上麦被拖拉事件
 */
@Keep
public data class MicBeDragEventData(val adminUid: Long, val beDragUid: Long): FlutterEventData() {
    override fun getEventName(): String {
        return "onMicBeDrag"
    }

}
