/*
 * Handles service-channel calls by unpacking Flutter argument maps and passing them to SvcService,
 * returning -1 when no service is available.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.channel.servicechannel

import com.yy.mobile.plugin.dreamerlove.services.ServiceManager
import com.yy.mobile.plugin.dreamerlove.services.dependencies.SvcService
import com.yy.mobile.util.log.MLog

class ServiceMethodHandlerImpl : ServiceMethodHandler {
    private val logTag = "ServiceMethodHandler"

    private fun getSvcService()  = ServiceManager.instance.getService(
        SvcService::class.java)

    override fun subscribeApp(argument: HashMap<String, List<Number>>) : Int{
        MLog.info(logTag, "subscribeApp $argument")
        return getSvcService()?.let {
            val appIds = argument["appIds"]
            // Numbers may arrive as Int, Long or Double, so each is narrowed with toInt; for
            // example, [1, 2.9] becomes [1, 2]. A missing appIds key makes the whole call return
            // -1.
            val appArr = appIds?.map { it.toInt() }?.toIntArray()
            appArr?.let { arr -> it.sendRequest(arr) }
        } ?: -1
    }

    override fun unsubscribeApp(argument: HashMap<String, List<Number>>) : Int {
        MLog.info(logTag, "unsubscribeApp $argument")
        return getSvcService()?.let {
            val appIds = argument["appIds"]
            val appArr = appIds?.map { it.toInt() }?.toIntArray()
            appArr?.let { arr -> it.sendCommand(arr) }
        } ?: -1
    }

    override fun sendSvcData(argument: HashMap<String, Any?>) : Int {
        MLog.info(logTag, "sendSvcData")
        return getSvcService()?.let {
            val data = argument["data"] as ByteArray?
            val appId = argument["appId"] as Int
            // Going through toString accepts either an Int or a Long from the codec, so 42 becomes
            // 42L; a missing key gives the text null and throws NumberFormatException.
            val sid = argument["sid"].toString().toLong()
            val subSid = argument["subSid"].toString().toLong()
            it.sendPacket(data!!, appId, sid, subSid)
        } ?: -1
    }
}
