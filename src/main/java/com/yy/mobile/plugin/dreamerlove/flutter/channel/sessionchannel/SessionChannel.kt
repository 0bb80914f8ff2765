/*
 * Connects ChannelService to Flutter. Method calls are handled by SessionMethodHandlerImpl. While
 * an event sink listens, a SessionEventListener forwards channel events to the event channel.
 * Unlike the service channel, it declares no typed Flutter API and uses plain FlutterApi.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.channel.sessionchannel

import android.support.annotation.Keep

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.channel.FlutterChannel
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.channel.FlutterChannelContext
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.flutterapi.FlutterApi
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.methodhandler.FlutterMethodHandler
import com.yy.mobile.plugin.dreamerlove.services.ServiceManager
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ChannelService

@Keep
class SessionChannel : FlutterChannel<SessionMethodHandler, FlutterApi>() {

    companion object {
        private const val TAG = "SessionChannel"
    }

    override fun context(): FlutterChannelContext {
        return FlutterChannelContext(
            name = TAG,
            channelPackage = "com.yy.plugins.flutter",
            methodChannel = "session_methodchannel",
            eventChannel = "session_eventchannel"
        )
    }

    override fun createMethodHandler(): FlutterMethodHandler<SessionMethodHandler> {
        return FlutterMethodHandler(
            SessionMethodHandler::class.java,
            SessionMethodHandlerImpl::class.java
        )
    }

    private var mSessionEventListener : SessionEventListener ?= null
    private fun getService() =
        ServiceManager.instance.getService(
            ChannelService::class.java)

    /**
     * The listener is created only when eventChannelName is set, and it keeps that name, so later
     * changes to eventChannelName do not reach it; a missing ChannelService skips registration.
     */
    override fun onEventSinkListen() {
        eventChannelName?.let { eventChan ->
            mSessionEventListener = SessionEventListener(eventChan)
            mSessionEventListener?.let { observer ->
                getService()?.addEventListener(observer)
            }
        }
    }

    /**
     * Removes the listener stored by the last listen call; nothing happens if listen never created
     * one.
     */
    override fun onEventSinkCancel() {
        mSessionEventListener?.let { observer ->
            getService()?.removeEventListener(observer)
        }
    }
}
