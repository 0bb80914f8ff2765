/*
 * Event data holding only a uid, reported as onAuthStatusChange; it carries no status value
 * itself.
 */
package com.yy.mobile.plugin.dreamerlove.services.bean

import android.support.annotation.Keep

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.event.FlutterEventData

@Keep
data class AuthStatusChangeEvent(
    val uid: Long
) : FlutterEventData() {
    override fun getEventName(): String = "onAuthStatusChange"
}
