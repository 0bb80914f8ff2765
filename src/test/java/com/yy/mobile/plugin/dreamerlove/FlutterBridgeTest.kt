/*
 * Exercises the Flutter bridge on the host HostFixture brings up before each test. It covers calls
 * from the Dart side with each argument shape through FlutterMethodHandlerReflectHelper, an event
 * channel whose listener was cancelled, and FlutterApi proxies calling Dart through
 * FlutterApiInvocationHandler. It also checks the unbinding done when the container is removed.
 */
package com.yy.mobile.plugin.dreamerlove

import com.yy.common.notification.NotificationCenter
import com.yy.core.auth.IAuthNotify
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.FlutterBridge
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.flutterapi.FlutterApi
import com.yy.mobile.plugin.dreamerlove.flutter.channel.nativechannel.NativeApi
import com.yy.mobile.plugin.dreamerlove.flutter.channel.servicechannel.ServiceChannel
import com.yymobile.core.gift.RevenueUIService
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Dart's calls dispatched by name on the real channels, events to Dart, FlutterApi proxies calling Dart. */
class FlutterBridgeTest : HostFixture() {

    @Test
    fun dartCallsAreDispatchedByNameWithEachArgumentShape() {
        assertEquals(Reply(1001L), call("native", "getUid")) // no argument
        // The handler takes uid from the map it is given, so 4242 comes back in the reply's map.
        assertEquals(4242L, (call("native", "getLiveInfo", hashMapOf("uid" to 4242L))?.value as Map<*, *>)["uid"]) // the argument
        assertEquals(Reply(null), call("native", "info", hashMapOf("tag" to "t", "msg" to "m"))) // a Unit handler still answers
        assertEquals("Bo", (call("native", "queryUserInfo", 1002L)?.value as Map<*, *>)["nickname"]) // argument + Result
        // With no accounts queryBalance answers with an error; Reply holds its message as value
        // and its code "-1" as error.
        RevenueUIService.Companion.getInstance().accountResult.accountList.clear()
        assertEquals(Reply("queryCurrencyBalanceYB failure", "-1"), call("native", "queryBalance")) // Result alone
        assertEquals(Reply(null, "NOT_IMPLEMENTED"), call("native", "noSuchMethod"))
        // The handler throws NumberFormatException on an empty map; the helper unwraps it from
        // InvocationTargetException and reports its simple name as the code.
        assertEquals("NumberFormatException", call("native", "getLiveInfo", hashMapOf<String, Any>())?.error) // a throwing handler
    }

    @Test
    fun eventWithNoListeningSinkIsDropped() {
        val nativeEvents = "com.yy.plugins.flutter/native_eventchannel"
        // Cancelling leaves the native event channel with no sink, so the first login event is
        // lost; after listening again exactly one onAuthStatusChange is recorded.
        messenger.dartCancel(nativeEvents, null)
        NotificationCenter.INSTANCE.notifyObservers(IAuthNotify::class.java, "onLoginSucceed", 1001L)
        idle()
        messenger.dartListen(nativeEvents, null) { events.add("native" to it as Map<*, *>) }
        NotificationCenter.INSTANCE.notifyObservers(IAuthNotify::class.java, "onLoginSucceed", 1001L)
        idle()
        assertEquals(1, eventData("onAuthStatusChange").size)
    }

    @Test
    fun flutterApiProxiesCallDart() {
        val asked = mutableListOf<MethodCall>()
        messenger.setDartMethodCallHandler("com.yy.plugins.flutter/service_methodchannel") { c, r ->
            asked.add(c)
            if (c.arguments == 15) r.success(true) else r.error("bad", "unknown app", null)
        }
        messenger.setDartMethodCallHandler("com.yy.plugins.flutter/native_methodchannel") { c, _ -> asked.add(c) }
        val replies = mutableListOf<Boolean>()
        val serviceApi = FlutterBridge.getChannel(ServiceChannel::class.java)!!.getFlutterApi()!!
        // The lambda is the last parameter, so it becomes the callback and 15 alone is sent as the
        // argument.
        serviceApi.isSubscribedApp(15) { replies.add(it) }
        serviceApi.isSubscribedApp(16) { replies.add(it) } // Dart's error does not reach the callback
        // captureScreen has no callback: "shot" is sent and the native handler never replying
        // changes nothing.
        FlutterApi.getApi(NativeApi::class.java)!!.captureScreen("shot")
        assertEquals(listOf("isSubscribedApp" to 15, "isSubscribedApp" to 16, "captureScreen" to "shot"), asked.map { it.method to it.arguments })
        assertEquals(listOf(true), replies)
    }

    @Test
    fun closingThePageUnbindsTheChannels() {
        activity.supportFragmentManager.beginTransaction().remove(container).commitNow()
        // The container's onDestroy has unbound the native channel, so Dart's call is not
        // implemented and NativeApi is no longer registered.
        assertEquals(Reply(null, "NOT_IMPLEMENTED"), call("native", "getUid"))
        assertNull(FlutterApi.getApi(NativeApi::class.java))
    }
}
