/*
 * Event data with a channel sid, an event type and its mic uid list, reported as onMicListUpdate.
 */
package com.yy.mobile.plugin.dreamerlove.services.bean

import android.support.annotation.Keep

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.event.FlutterEventData

@Keep
data class ChannelMicQueue(
    val sid: Long,
    val evtType: Int,
    val micList: ArrayList<Long>
) : FlutterEventData() {
    /**
     * Copies any List into a new ArrayList, so later edits to the caller's list do not reach this
     * event.
     */
    constructor(sid: Long, evtType: Int, micList: List<Long>) : this(sid, evtType, ArrayList(micList))

    override fun getEventName(): String = "onMicListUpdate"
}
