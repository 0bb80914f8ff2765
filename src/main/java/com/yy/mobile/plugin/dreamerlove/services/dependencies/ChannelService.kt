package com.yy.mobile.plugin.dreamerlove.services.dependencies

import com.yy.mobile.plugin.dreamerlove.services.BaseService
import com.yy.mobile.plugin.dreamerlove.services.bean.ChannelChorusList
import com.yy.mobile.plugin.dreamerlove.services.bean.ChannelInfo
import com.yy.mobile.plugin.dreamerlove.services.bean.ChannelMicQueue
import com.yy.mobile.plugin.dreamerlove.services.bean.ChannelOnlineCount
import com.yy.mobile.plugin.dreamerlove.services.bean.ChannelTextChat
import com.yy.mobile.plugin.dreamerlove.services.bean.InvitedToChorusEventData
import com.yy.mobile.plugin.dreamerlove.services.bean.MicBeDragEventData
import com.yy.mobile.plugin.dreamerlove.services.bean.MicProhibitedEventData
import com.yy.mobile.plugin.dreamerlove.services.bean.MicStateEventData

import java.util.ArrayList

/**
 * @Description: Channel服务
 */
public abstract class ChannelService: BaseService() {

    /**
     * Channel callbacks, registered through addEventListener and dropped through
     * removeEventListener. None of the eight methods has a body, so every implementer must define
     * all of them. onMicStateChanged, onMicBeDragged and onMicProhibitedChanged receive the
     * FlutterEventData payload types declared in the bean package. The MicBeDragEventData passed
     * to onMicBeDragged carries both adminUid and beDragUid.
     * onMicProhibitedChanged receives the same type that getMicProhibitedState returns. Callers
     * can poll that state or follow the change callback. The callbacks take non-null arguments,
     * unlike getChorusList, whose list may be null.
     */
    public interface ChannelEventListener {

        /**
         * 当麦序列表更新时回调
         *
         * @param queue 最新麦序信息（包含所有直播间用户的麦位权限信息）
         */
        fun onMicQueueUpdate(queue: ChannelMicQueue)

        /**
         * 当合唱名单更新时回调
         *
         * @param list 最新合唱名单
         */
        fun onChorusListUpdate(list: ChannelChorusList)

        /**
         * 当在线人数发生改变时回调
         *
         * @param count 最新在线信息
         */
        fun onOnlineCountUpdate(count: ChannelOnlineCount)

        /**
         * 当收到文字聊天消息时回调
         *
         * @param chat 收到的消息
         */
        fun onTextChatReceived(chat: ChannelTextChat)

        /**
         * 当上麦状态发生了改变时回调
         */
        fun onMicStateChanged(data: MicStateEventData)

        /**
         * 当上麦被拖拉时回调
         */
        fun onMicBeDragged(data: MicBeDragEventData)

        /**
         * 当被邀请合唱时回调
         */
        fun onInvitedToChorus(data: InvitedToChorusEventData)

        /**
         * 当麦位被禁状态发生变化时回调
         */
        fun onMicProhibitedChanged(data: MicProhibitedEventData)


    }

    /**
     * 查询直播间信息
     *
     * @param sid 频道id
     * @param callback 回调函数，当直播间信息收集完成后会回调该函数。
     */
    public abstract fun queryChannelInfo(sid: Long, callback: (info: ChannelInfo?) -> Unit)

    /**
     * 获取频道实际所在的频道房间号
     *
     * @return 实际频道房间号
     */
    public abstract fun getChannelId(): Long

    /**
    * 获取子频道id
    *
    * @return 子频道id
    */
    public abstract fun getSubChannelId(): Long

    /**
     * 获取顶级频道asid
     *
     * @return asid
     */
    public abstract fun getTopAsid(): Long

    /**
     * 添加频道事件监听器
     *
     * @param listener 事件监听器
     */
    public abstract fun addEventListener(listener: ChannelEventListener)

    /**
     * 移除频道事件监听器
     *
     * @param listener 事件监听器
     */
    public abstract fun removeEventListener(listener: ChannelEventListener)

    /**
     * 查询麦序列表，结果由ChannelEventListener.onMicQueueUpdate送达
     */
    public abstract fun queryMicList()

    /**
     * 进入频道
     *
     * @param sid 频道id
     * @param subSid 子频道id
     */
    public abstract fun joinChannel(sid: Long, subSid: Long)

    /**
     * 获取合唱名单
     *
     * @return 合唱名单
     */
    public abstract fun getChorusList(): ArrayList<Long>?

    /**
     * 获取麦位模式
     *
     * @return 麦位模式
     */
    public abstract fun getMicMode(): Int

    /**
     * 查询在线人数，结果由ChannelEventListener.onOnlineCountUpdate送达
     */
    public abstract fun queryOnlineCount(sid: Long, subSid: Long)

    /**
     * 邀请某人上麦
     *
     * @param uid 被邀请上麦人uid
     */
    public abstract fun inviteToMic(uid: Long)

    /**
     * 主动下麦
     */
    public abstract fun leaveMic()

    /**
     * 获取当前用户是否为上麦状态
     *
     * @return true: 上麦
     */
    public abstract fun isMicOpen(): Boolean

    /**
     * 打开麦克风
     */
    public abstract fun openMic()

    /**
     * 关闭麦克风
     */
    public abstract fun closeMic()

    /**
     * 禁用麦克风
     */
    public abstract fun disableMic()

    /**
     * 获取麦位被禁状态
     */
    public abstract fun getMicProhibitedState(): MicProhibitedEventData
}
