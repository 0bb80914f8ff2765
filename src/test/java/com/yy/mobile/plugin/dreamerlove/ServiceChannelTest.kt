/*
 * Sends Dart's service-channel calls and checks what reaches the proto svc and the media SDK. It
 * then fires svc data and channel state from SvcSpiManager and checks the events pushed to Dart.
 * The svc and media objects are shared singletons, so tests clear their sent lists before
 * counting. Result codes set on them come back as each call's value, and -1 marks a call that sent
 * nothing.
 */
package com.yy.mobile.plugin.dreamerlove

import com.yy.mobile.plugin.dreamerlove.services.ServiceManager
import com.yy.mobile.sdkwrapper.servicespi.SvcSpiManager
import com.yy.mobile.sdkwrapper.yylive.LiveSdkManager
import com.yyproto.api.IProtoMgr
import com.yyproto.api.SvcProto
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** Dart's svc calls reach the proto and media SDKs; the SDK's svc data and states reach Dart. */
class ServiceChannelTest : HostFixture() {
    private val svc = IProtoMgr.instance().svc
    private val media = LiveSdkManager.Companion.instance

    @Test
    fun svcCallsReachTheSdk() {
        svc.sent.clear(); svc.resultCode = 3
        // App ids become ints, so 16.9 is sent as 16. subscribeApp sends a request and
        // unsubscribeApp a command.
        assertEquals(3, call("service", "subscribeApp", hashMapOf("appIds" to listOf(15, 16.9)))?.value)
        assertEquals(3, call("service", "unsubscribeApp", hashMapOf("appIds" to listOf(17)))?.value)
        assertArrayEquals(intArrayOf(15, 16), (svc.sent[0] as SvcProto.SvcAppIdsRequest).appIds)
        assertArrayEquals(intArrayOf(17), (svc.sent[1] as SvcProto.SvcAppIdsCommand).appIds)

        media.sent.clear(); media.resultCode = 4
        val data = byteArrayOf(1, 2)
        assertEquals(4, call("service", "sendSvcData", hashMapOf("data" to data, "appId" to 15, "sid" to 5000, "subSid" to 5001L))?.value)
        val sent = media.sent.single()
        // The data array goes through as the same instance, appId lands in index, sid in uid and
        // subSid in sessionId, the last two as Longs.
        assertEquals(listOf(data, 15, 5000L, 5001L), listOf(sent.data, sent.index, sent.uid, sent.sessionId))
    }

    @Test
    fun svcDataAndStateReachDart() {
        val data = byteArrayOf(7)
        SvcSpiManager.Companion.instance.notifyDataReceived(15, data)
        SvcSpiManager.Companion.instance.notifyChannelState(2)
        idle()
        assertEquals(listOf(mapOf("appId" to 15, "data" to data)), eventData("onServiceData"))
        assertEquals(listOf(mapOf("serivceChannelState" to 2)), eventData("onServiceStateChanged"))
        // Both svc events go out on the service channel, not the native one.
        assertEquals(listOf("service", "service"), events.filter { it.second["eventName"].toString().startsWith("onService") }.map { it.first })
    }

    @Test
    fun missingAppIdsOrServiceGiveMinusOne() {
        svc.sent.clear()
        // Without appIds both calls answer -1 and send nothing.
        assertEquals(-1, call("service", "subscribeApp", hashMapOf<String, Any>())?.value)
        assertEquals(-1, call("service", "unsubscribeApp", hashMapOf<String, Any>())?.value)
        assertEquals(0, svc.sent.size)
        // After destroyAll no service is registered, so the calls answer -1 and nothing reaches
        // the SDK.
        ServiceManager.instance.destroyAll()
        assertEquals(-1, call("service", "subscribeApp", hashMapOf("appIds" to listOf(15)))?.value)
        assertEquals(-1, call("service", "sendSvcData", hashMapOf("data" to byteArrayOf(1), "appId" to 15, "sid" to 1, "subSid" to 1))?.value)
        assertEquals(0, svc.sent.size)
    }
}
