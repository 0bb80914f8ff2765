/*
 * Event data reporting an online count: success flag, error id, total and per-sid counts, named
 * onChannelOnlineCountUpdate.
 */
package com.yy.mobile.plugin.dreamerlove.services.bean

import android.support.annotation.Keep

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.event.FlutterEventData

import java.util.HashMap

@Keep
data class ChannelOnlineCount(
    val success: Boolean,
    val errId: Int,
    val totalCnt: Int,
    val sid2CntDict: HashMap<Long, Int>
) : FlutterEventData() {
    /**
     * Copies any Map into a new HashMap to fit the primary constructor.
     */
    constructor(success: Boolean, errId: Int, totalCnt: Int, sid2CntDict: Map<Long, Int>) : this(success, errId, totalCnt, HashMap(sid2CntDict))

    override fun getEventName(): String = "onChannelOnlineCountUpdate"
}
