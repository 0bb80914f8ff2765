/*
 * Bridges Flutter and native code through a FlutterChannel named by context(). Incoming calls are
 * typed by NativeMethodHandler, and the Flutter-facing API is typed by NativeApi. Between onCreate
 * and onDestroy the channel is a NotificationCenter observer, so it receives connectivity changes
 * and posts reachability updates on its event channel.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.channel.nativechannel

import com.yy.common.notification.NotificationCenter
import com.yy.common.notification.annotation.CoreEvent
import com.yy.core.network.IConnectivityClient
import com.yy.core.network.IConnectivityCore
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.channel.FlutterChannel
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.channel.FlutterChannelContext
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.methodhandler.FlutterMethodHandler
import com.yy.mobile.plugin.dreamerlove.services.ServiceManager
import com.yy.mobile.plugin.dreamerlove.services.bean.ReachabilityUpdateEventData
import com.yy.mobile.plugin.dreamerlove.services.dependencies.NetworkService

/**
 * 主要提供给flutter端与native通讯
 */
class NativeChannel : FlutterChannel<NativeMethodHandler, NativeApi>() {

    /**
     * 此插件信道为插件封装的一些api提供FLutter调用的桥梁，
     * 因此，不要随意修改此处的命名，以免影响Flutter代码的使用。
     */
    override fun context(): FlutterChannelContext = FlutterChannelContext(
        "NativeChannel",
        "com.yy.plugins.flutter",
        "native_methodchannel",
        "native_eventchannel"
    )

    override fun onCreate() {
        super.onCreate()
        // Paired with removeObserver in onDestroy, so connectivity events stop once the channel is
        // torn down.
        NotificationCenter.INSTANCE.addObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.INSTANCE.removeObserver(this)
    }

    override val flutterApiType: Class<NativeApi> get() = NativeApi::class.java

    /**
     * Flutter calls are matched against NativeMethodHandler and served by NativeMethodHandlerImpl.
     */
    override fun createMethodHandler(): FlutterMethodHandler<NativeMethodHandler>? =
        FlutterMethodHandler(NativeMethodHandler::class.java, NativeMethodHandlerImpl::class.java)

    @CoreEvent(clientClass = [IConnectivityClient::class])
    fun  onConnectivityChange(previousState:IConnectivityCore.ConnectivityState,  currentState :IConnectivityCore.ConnectivityState) {

        // Both state arguments go unused, and reachability is read fresh from NetworkService.
        // Nothing is posted if the service, its info or the event channel name is null.
        val reachabilityInfo =
            ServiceManager.instance.getService(NetworkService::class.java)?.getReachabilityInfo()
        reachabilityInfo?.let { info ->
            eventChannelName?.let {
                ReachabilityUpdateEventData(info.status, info.type).post(it)
            }
        }
    }
}
