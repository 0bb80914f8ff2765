/*
 * Connects a SvcService to Flutter. The channel names its method and event channels and supplies
 * ServiceMethodHandlerImpl as the method handler. While an event sink is listening, it registers
 * one listener with the service. That listener turns service responses into OnServiceData events
 * and service errors into OnServiceStateChangedData events. onEventSinkListen must run before
 * onEventSinkCancel, because cancel only removes the listener that listen stored.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.channel.servicechannel

import android.support.annotation.Keep

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.channel.FlutterChannel
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.channel.FlutterChannelContext
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.methodhandler.FlutterMethodHandler
import com.yy.mobile.plugin.dreamerlove.services.ServiceManager
import com.yy.mobile.plugin.dreamerlove.services.dependencies.SvcService
import com.yy.mobile.util.log.MLog

@Keep
class ServiceChannel : FlutterChannel<ServiceMethodHandler, ServiceApi>() {
    override fun context(): FlutterChannelContext {
        // The arguments are positional, in the order name, channel package, method channel, event
        // channel, matching the named call in SessionChannel.
        return FlutterChannelContext("ServiceChannel", "com.yy.plugins.flutter", "service_methodchannel", "service_eventchannel")
    }

    override fun onCreate() {
        super.onCreate()
    }

    private val tag = "ServiceChannel"

    override fun createMethodHandler(): FlutterMethodHandler<ServiceMethodHandler> {
        return FlutterMethodHandler<ServiceMethodHandler>(
            ServiceMethodHandler::class.java,
            ServiceMethodHandlerImpl::class.java
        )
    }

    override val flutterApiType: Class<ServiceApi>
        get() = ServiceApi::class.java

    private fun getSvcService()  = ServiceManager.instance.getService(
        SvcService::class.java)
    /**
     * Kept so that onEventSinkCancel can remove the same object; it stays null if no SvcService
     * was available when listening started.
     */
    private var mISvcListener : SvcService.ISvcListener ?= null
    override fun onEventSinkListen() {
        getSvcService()?.let {
            mISvcListener = object : SvcService.ISvcListener {
                override fun onSvcResponse(i: Int, bytes: ByteArray?) {
                    MLog.info(tag, "OnServiceData svc:$i")
                    // eventChannelName is read on every callback, so a response that arrives while
                    // it is null is logged but not posted.
                    eventChannelName?.let { eventChan ->
                        OnServiceData(i, bytes).post(eventChan)
                    }
                }

                override fun onSvcError(i: Int) {
                    eventChannelName?.let { eventChan ->
                        OnServiceStateChangedData(i).post(eventChan)
                    }
                }
            }
            mISvcListener?.let { observer ->
                it.addSvcListener(observer)
            }
        }
    }

    override fun onEventSinkCancel() {
        getSvcService()?.let {
            mISvcListener?.let { observer ->
                it.removeSvcListener(observer)
            }
        }
    }
}
