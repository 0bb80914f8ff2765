package com.yy.mobile.plugin.dreamerlove.services.dependencies

import com.yy.mobile.plugin.dreamerlove.services.BaseService

/**
 * SVC 服务接口
 */
abstract class SvcService: BaseService() {
    /**
     * Open so subclasses may rename it. Unlike the NetworkService and ReportService versions, the
     * return type is non-null, so an override cannot return null. ISvcListener callbacks must
     * handle a null msgData.
     */
    open fun getServiceName(): String {
        return "SvcService"
    }

    /**
     * SVC 回调接口
     */
    public interface ISvcListener {

        /**
         * SVC返回的该类能处理的消息数据
         *
         * @param svcId  SVC ID
         * @param msgData 消息内容
         */
        fun onSvcResponse(svcId: Int, msgData: ByteArray?)

        /**
         * SVC 返回错误信息
         *
         * @param svcId  SVC ID
         */
        fun onSvcError(svcId: Int)
    }

    /**
     * 发送SVC请求
     */
    public abstract fun sendRequest(svcAppIds: IntArray): Int

    /**
     * 发送SVC指令
     */
    public abstract fun sendCommand(svcAppIds: IntArray) : Int

    /**
     * 发送SVC 数据
     */
    public abstract fun sendPacket(data: ByteArray, appId: Int, sid: Long, subSid: Long): Int

    /**
     * 添加SVC监听回调
     */
    public abstract fun addSvcListener(iSvcListener: ISvcListener)

    /**
     * 移除SVC监听回调
     */
    public abstract fun removeSvcListener(iSvcListener: ISvcListener)
}
