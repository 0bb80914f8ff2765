/*
 * Flutter bridge event named onTemplateCreate; @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.channel.nativechannel

import android.support.annotation.Keep

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.event.FlutterEventData

@Keep
class OnTemplateCreateEvent : FlutterEventData() {
    override fun getEventName(): String {
        return "onTemplateCreate"
    }
}
