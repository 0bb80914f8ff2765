/*
 * Base class that pairs an optional MethodChannel and an optional EventChannel, named by the
 * subclass's FlutterChannelContext, with a method handler and an optional FlutterApi proxy. bind
 * creates the channels, then the handler, then the proxy, and finally calls onCreate. unbind
 * detaches the channel handlers, unregisters the proxy, clears the event sink and calls onDestroy.
 * Incoming method calls go to the handler, and the sink Dart supplies on listen is registered with
 * FlutterEventBus under the event channel name.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.bridge.channel

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.event.FlutterEventBus
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.event.FlutterEventData
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.flutterapi.FlutterApi
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.flutterapi.FlutterApiInvocationHandler
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.methodhandler.FlutterMethodHandler
import com.yy.mobile.util.log.Logger

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 *<p>
 * 封装 MethodChannel and EventChannel
 */
abstract class FlutterChannel<MH, F : FlutterApi> {
    private var mMethodChannel: MethodChannel? = null
    private var mEventChannel: EventChannel? = null
    /**
     * Null before bind and after unbind, so method calls arriving then are never answered.
     */
    private var methodHandler: FlutterMethodHandler<MH>? = null

    /**
     * Set when Dart starts listening on the event channel; cleared on cancel or unbind.
     */
    internal var eventSink: EventChannel.EventSink? = null

    internal val TAG = "FlutterChannel"

    /**
     * Read anew on every access of name and the channel-name properties, so bind and unbind use
     * whatever it returns at that moment.
     */
    abstract fun context(): FlutterChannelContext

    open fun onCreate() {
        Logger.debug(name, "onCreate")
    }

    open fun onDestroy() {
        Logger.debug(name, "onDestroy")
    }

    open fun onEventSinkListen() {}
    open fun onEventSinkCancel() {}

    abstract fun createMethodHandler(): FlutterMethodHandler<MH>?

    val name: String
        get() = this.context().name

    val methodChannelName: String?
        get() = this.context().methodChannelName

    /**
     * Null by default, which skips proxy creation in bind and makes getFlutterApi return null.
     */
    open val flutterApiType: Class<F>?
        get() = null

    fun getFlutterApi(): F? {
        return flutterApiType?.let { FlutterApi.getApi(it) }
    }

    val eventChannelName: String?
        get() = context().eventChannelName

    fun post(data: FlutterEventData) {
        // Does nothing when the context defines no event channel.
        eventChannelName?.let { data.post(it) }
    }

    fun bind(messenger: BinaryMessenger) {
        Logger.debug(TAG, "bind")
        bindMethodChannel(messenger)
        bindEventChannel(messenger)
        // Created only after both channels are set up; calls arriving in between find no handler.
        methodHandler = createMethodHandler()
        // Must follow bindMethodChannel because the proxy is built on mMethodChannel; with no
        // method channel, no proxy is registered.
        createFlutterApi()

        onCreate()
    }

    private fun createFlutterApi() {
        flutterApiType?.let { clz ->
            mMethodChannel?.let {
                FlutterApi.register(clz, FlutterApiInvocationHandler.create(clz, it))
            }
        }
    }

    fun unbind() {
        Logger.debug(TAG, "unbind")
        mMethodChannel?.setMethodCallHandler(null)
        mEventChannel?.setStreamHandler(null)
        FlutterApi.unregister(flutterApiType)

        methodHandler = null

        // Clears the sink even if Dart never cancelled, so FlutterEventBus keeps no sink under
        // this channel's name.
        onEventChannelCancel()
        onDestroy()
    }


    private fun bindMethodChannel(messenger: BinaryMessenger) {
        Logger.debug(TAG, "bindMethodChannel")
        methodChannelName?.let {
            mMethodChannel = MethodChannel(messenger, it)
            mMethodChannel?.setMethodCallHandler(object : MethodChannel.MethodCallHandler {
                override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
                    invokeMethodHandler(call.method, call.arguments, result)
                }
            })
        }
    }

    private fun bindEventChannel(messenger: BinaryMessenger) {
        Logger.debug(TAG, "bindEventChannel")
        eventChannelName?.let { channelName ->
            mEventChannel = EventChannel(messenger, channelName)
            mEventChannel?.setStreamHandler(object : EventChannel.StreamHandler {
                override fun onListen(o: Any?, eventSink: EventChannel.EventSink?) {
                    Logger.debug(TAG, "eventChannel onListen")
                    onEventSinkListen()
                    // onEventSinkListen runs even for a null sink, but only a non-null sink is
                    // stored and registered.
                    eventSink?.let {
                        this@FlutterChannel.eventSink = it
                        FlutterEventBus.register(channelName, it)
                    }
                }

                override fun onCancel(o: Any?) {
                    Logger.debug(TAG, "eventChannel onCancel")
                    onEventChannelCancel()
                }
            })
        }
    }

    internal fun onEventChannelCancel() {
        Logger.info(TAG, "onEventChannelCancel")
        eventSink = null
        // Unregisters under the current event channel name, which matches the name used in
        // onListen as long as the context returns the same names.
        FlutterEventBus.unregister(eventChannelName)
        onEventSinkCancel()
    }


    private fun invokeMethodHandler(
        methodName: String,
        argument: Any?,
        result: MethodChannel.Result
    ) {
        methodHandler?.handle(methodName, argument, result)
    }
}
