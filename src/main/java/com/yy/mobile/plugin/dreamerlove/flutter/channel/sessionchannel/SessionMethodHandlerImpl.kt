/*
 * Bridges Flutter session-channel calls to native services, which are looked up in ServiceManager
 * on every call: channel, navigation, user info and chat. Each handler reads values from the
 * argument map by key and forwards them to a service. When a service is missing, the call does
 * nothing, or, for handlers holding a MethodChannel.Result, answers null so the Dart side still
 * completes. Query answers arrive in callbacks and pass through BeanMapUtils.toMap before reaching
 * result.success.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.channel.sessionchannel

import com.yy.mobile.plugin.dreamerlove.services.ServiceManager
import com.yy.mobile.plugin.dreamerlove.services.bean.FlutterUserInfo
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ChannelService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ChatService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.NavigateService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.UserInfoService
import com.yy.mobile.plugin.dreamerlove.util.BeanMapUtils
import io.flutter.plugin.common.MethodChannel

class SessionMethodHandlerImpl : SessionMethodHandler {

    override fun queryOnlineCnt(argument: HashMap<String, Any>) {
        // Both keys must be present and hold whole numbers: toString on a missing value gives
        // "null", which toLong rejects with NumberFormatException, while 12345 sent as Integer or
        // Long becomes 12345L.
        val sid = argument["sid"].toString().toLong()
        val subSid = argument["subSid"].toString().toLong()
        getChannelService()?.queryOnlineCount(sid, subSid)
    }

    /**
     * channel service
     */
    private fun getChannelService(): ChannelService? {
        // Looked up afresh on each call, so every handler sees whichever ChannelService is
        // registered at that moment, or null.
        return ServiceManager.instance.getService(ChannelService::class.java)
    }

    /**
     * 进入频道
     * @param argument
     */
    override fun join(argument: HashMap<String, Any>?) {
        getChannelService()?.joinChannel(argument?.get("sid").toString().toLong(), argument?.get("subSid").toString().toLong())
    }

    /**
     * 离开频道
     */
    override fun leave() {
        ServiceManager.instance.getService(NavigateService::class.java)?.quitChannel()
    }

    /**
     * 切换频道
     * @param argument
     */
    override fun changeSubSid(argument: HashMap<String, Any>?) {
        // The main channel id comes from the service's current channel, so only the sub-channel
        // changes: in channel 100 with subSid 7 this calls joinChannel(100, 7).
        getChannelService()?.run { joinChannel(getChannelId(), argument?.get("subSid").toString().toLong()) }
    }

    /**
     * 查询当前频道信息，回复同 querySubChanInfo
     */
    override fun queryChanInfo(argument: HashMap<String, Any>?, result: MethodChannel.Result) {
        // The argument map is not read here; with no ChannelService the elvis answers null at
        // once, otherwise the reply comes from the queryChannelInfo callback.
        getChannelService()?.run {
            queryChannelInfo(getChannelId()) { result.success(it?.let { BeanMapUtils.toMap(it) }) }
        } ?: result.success(null)
    }

    /**
     * 查询子频道信息，subSid 必须为正数
     */
    override fun querySubChanInfo(argument: HashMap<String, Number>?, result: MethodChannel.Result) {

        // A missing map, key or value gives 0, which takes the error branch along with negatives;
        // Number.toLong truncates, so 3.9 becomes 3.
        var subSid = argument?.get("subSid")?.toLong() ?: 0L
        if (subSid <= 0) {
            result.error("-1", "subSid should be a positive num", "")
            return
        } else {
            // A missing info or ChannelService answers null, so the caller's future completes.
            getChannelService()?.queryChannelInfo(subSid) {
                if (it != null) {
                    var subChannelInfoMap = BeanMapUtils.toMap(it)
                    result.success(subChannelInfoMap)
                } else {
                    result.success(null)
                }
            } ?: result.success(null)
        }
    }

    /**
     * 批量查询 "uids" 的用户信息，按顺序回复；查询失败时回复 null
     */
    override fun queryUInfoPage(argument: HashMap<String, Any>?, result: MethodChannel.Result) {
        // The cast needs "uids" to be a list, and each element goes through toString, so 42 and
        // "42" both become 42L.
        val uids = (argument?.get("uids") as List<*>).map { it.toString().toLong() }
        ServiceManager.instance.getService(UserInfoService::class.java)?.fetchUsersInfo(uids, object : UserInfoService.OnUsersInfoUpdateListener {
            override fun onUsersInfoLoaded(users: List<FlutterUserInfo>?) {
                result.success(users?.map { BeanMapUtils.toMap(it) })
            }
        }) ?: result.success(null)
    }

    /**
     * 请求麦序列表并回复0，麦序由 onMicListUpdate 事件送达
     */
    override fun getMicList(): Int {
        getChannelService()?.queryMicList()
        return 0
    }

    override fun getChorusList(): java.util.ArrayList<Long>? {
        return getChannelService()?.getChorusList()
    }

    /**
     * 获取麦位模式
     */
    override fun getMicMode(): Int {
        // A missing ChannelService also reports 0, which a caller cannot tell apart from a real
        // mode 0.
        return getChannelService()?.getMicMode() ?: 0
    }

    /**
     * 上麦
     */
    override fun micJoinQueue() {
        val inviteUid = getChannelService()?.getChannelId()
        inviteUid?.let { getChannelService()?.inviteToMic(it) }
    }

    /**
     * 下麦
     */
    override fun micLeaveQueue() {
        getChannelService()?.leaveMic()
    }

    /**
     * 关闭麦克风
     */
    override fun adminMuteMic() {
        getChannelService()?.closeMic()
    }

    override fun adminDisableMic() {
        getChannelService()?.disableMic()
    }

    /**
     * 发送文本消息
     * @param argument
     */
    override fun sendTextChat(argument: HashMap<String, Any>?) {
        // The argument is read only when a ChatService exists; then a missing or non-String "text"
        // fails the cast with an exception.
        ServiceManager.instance.getService(ChatService::class.java)?.sendTextChat(argument?.get("text") as String)
    }

}
