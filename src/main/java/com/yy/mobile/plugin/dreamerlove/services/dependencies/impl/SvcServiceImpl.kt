/*
 * Bridges the svc channel to plugin listeners and sends svc traffic. onCreate registers one
 * OnDataReceiveListener with SvcSpiManager, which forwards each received packet and each channel
 * state change to every ISvcListener added through addSvcListener; onDestroy unregisters it.
 * Requests and commands go through IProtoMgr's svc and raw packets through LiveSdkManager. Each
 * send method returns that call's result unchanged.
 */
package com.yy.mobile.plugin.dreamerlove.services.dependencies.impl

import com.yy.mobile.plugin.dreamerlove.services.dependencies.SvcService
import com.yy.mobile.sdkwrapper.servicespi.OnDataReceiveListener
import com.yy.mobile.sdkwrapper.servicespi.SvcSpiManager
import com.yy.mobile.sdkwrapper.yylive.LiveSdkManager
import com.yy.mobile.util.log.Logger
import com.yyproto.api.IProtoMgr
import com.yyproto.api.SvcProto

class SvcServiceImpl : SvcService() {
    private val logTag: String = getServiceName()
    private var dataListener: OnDataReceiveListener? = null
    private var channelState = 0
    /**
     * A plain list: adding the same listener twice makes it get called twice, and remove drops
     * only one occurrence.
     */
    private val listeners = mutableListOf<ISvcListener>()

    override fun onCreate() {
        super.onCreate()
        Logger.debug(logTag, "onCreate")
        dataListener = object : OnDataReceiveListener {
            override fun onDataReceived(i: Int, data: ByteArray) {
                listeners.forEach {
                    it.onSvcResponse(i, data)
                }
            }

            // Every state change, whatever its value, reaches the listeners through onSvcError.
            override fun onChannelState(i: Int) {
                Logger.debug(logTag, "onChannelState --> state = $i")
                channelState = i
                listeners.forEach {
                    it.onSvcError(i)
                }
            }
        }
        SvcSpiManager.Companion.getInstance().addOnDataReceiveListener(dataListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug(logTag, "onDestroy")
        // Covers an onDestroy that runs without a prior onCreate, when no listener was ever
        // registered.
        if (dataListener != null) {
            SvcSpiManager.Companion.getInstance().removeOnDataReceiveListener(dataListener)
        }
    }

    override fun sendRequest(svcAppIds: IntArray): Int {
        return IProtoMgr.instance().getSvc().sendRequest(SvcProto.SvcAppIdsRequest(svcAppIds))
    }

    override fun sendCommand(svcAppIds: IntArray): Int {
        return IProtoMgr.instance().getSvc().sendRequest(SvcProto.SvcAppIdsCommand(svcAppIds))
    }

    override fun sendPacket(data: ByteArray, appId: Int, sid: Long, subSid: Long): Int {
        return LiveSdkManager.Companion.getInstance().svcSendData(data, appId, sid, subSid)
    }

    override fun addSvcListener(svcListener: ISvcListener) {
        Logger.info(logTag, "addSvcListener")
        listeners.add(svcListener)
    }

    override fun removeSvcListener(svcListener: ISvcListener) {
        Logger.info(logTag, "removeSvcListener")
        listeners.remove(svcListener)
    }
}
