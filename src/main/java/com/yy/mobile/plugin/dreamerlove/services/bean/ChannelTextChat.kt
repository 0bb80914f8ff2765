/*
 * Flutter bridge event named onChannelTextArrived that carries one channel text message: sid,
 * subSid, sender uid and nickname, the text, and byte extras keyed by int.
 */
package com.yy.mobile.plugin.dreamerlove.services.bean

import android.support.annotation.Keep

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.event.FlutterEventData

import java.util.HashMap

@Keep
data class ChannelTextChat(val sid: Number, val subSid: Number, val uid: Number, val nickname: String, val text: String,
                           val extInfo: HashMap<Int, ByteArray>) : FlutterEventData() {

    override fun getEventName(): String {
        return "onChannelTextArrived"
    }
}
