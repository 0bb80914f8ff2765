/*
 * Event data pairing a channel sid with its chorus uid list, reported as onChorusListUpdate.
 */
package com.yy.mobile.plugin.dreamerlove.services.bean

import android.support.annotation.Keep

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.event.FlutterEventData

@Keep
data class ChannelChorusList(
    val sid: Long,
    val chorusList: ArrayList<Long>
) : FlutterEventData() {
    /**
     * Copies any List into a new ArrayList to fit the primary constructor.
     */
    constructor(sid: Long, chorusList: List<Long>) : this(sid, ArrayList(chorusList))

    override fun getEventName(): String = "onChorusListUpdate"
}
