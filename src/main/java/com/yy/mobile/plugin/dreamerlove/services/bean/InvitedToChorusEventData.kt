/*
 * Flutter bridge event named onInvitedToChorus that carries sid and firstMicUid as longs.
 */
package com.yy.mobile.plugin.dreamerlove.services.bean

import android.support.annotation.Keep

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.event.FlutterEventData

@Keep
data class InvitedToChorusEventData(val sid: Long, val firstMicUid: Long): FlutterEventData() {

    override fun getEventName(): String {
        return "onInvitedToChorus"
    }
}
