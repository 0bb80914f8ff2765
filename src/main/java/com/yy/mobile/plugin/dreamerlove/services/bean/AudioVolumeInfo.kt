/*
 * Event data holding one uid and its volume, reported under the fixed name onVolumeInfoUpdate.
 */
package com.yy.mobile.plugin.dreamerlove.services.bean

import android.support.annotation.Keep

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.event.FlutterEventData

@Keep
data class AudioVolumeInfo(val uid: Long, val volume: Int) : FlutterEventData() {
    override fun getEventName(): String = "onVolumeInfoUpdate"
}
