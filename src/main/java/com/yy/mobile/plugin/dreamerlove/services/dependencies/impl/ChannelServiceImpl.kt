/*
 * Bridges the host room and channel cores, and the SDK event bus, to the plugin's ChannelService.
 * onCreate subscribes to eight PluginBus event types, each observed on the Android main thread.
 * Each event is turned into a plugin bean and passed to every registered ChannelEventListener.
 * Query methods read state directly from IRoomV2Core or IChannelLoveRoomApi, while the online
 * count and mic list requests only trigger bus events that the subscriptions later deliver. The
 * listeners, voiceDisabled and the lazily created chorus interceptor are shared between the query
 * methods and the subscription handlers, and onDestroy tears down the subscriptions before closing
 * the mic.
 */
package com.yy.mobile.plugin.dreamerlove.services.dependencies.impl

import android.support.v4.util.LongSparseArray

import com.yy.core.IPluginChannelCore
import com.yy.core.channel.api.IChannelLoveRoomApi
import com.yy.core.channel.eventargs.ChannelDisableVoiceEventArgs
import com.yy.core.channel.eventargs.ChannelGameRoomPunishEventArgs
import com.yy.core.channel.eventargs.ChannelMicStateDragAddMicEventArgs
import com.yy.core.channel.eventargs.ChannelMicStateMutiListEventArgs
import com.yy.core.room.IRoomV2Core
import com.yy.mobile.PluginBus
import com.yy.mobile.plugin.dreamerlove.services.ServiceManager
import com.yy.mobile.plugin.dreamerlove.services.bean.ChannelChorusList
import com.yy.mobile.plugin.dreamerlove.services.bean.ChannelInfo
import com.yy.mobile.plugin.dreamerlove.services.bean.ChannelMicQueue
import com.yy.mobile.plugin.dreamerlove.services.bean.ChannelOnlineCount
import com.yy.mobile.plugin.dreamerlove.services.bean.InvitedToChorusEventData
import com.yy.mobile.plugin.dreamerlove.services.bean.MicBeDragEventData
import com.yy.mobile.plugin.dreamerlove.services.bean.MicProhibitedEventData
import com.yy.mobile.plugin.dreamerlove.services.bean.MicStateEventData
import com.yy.mobile.plugin.dreamerlove.services.bean.createChannelTextChat
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ChannelService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.LoginService
import com.yy.mobile.sdkwrapper.yylive.YyLiveSdk
import com.yy.mobile.sdkwrapper.yylive.events.ChatTextEventArgs
import com.yy.mobile.sdkwrapper.yylive.events.MicStatusEventArgs
import com.yy.mobile.sdkwrapper.yylive.events.MicUpdateEventArgs
import com.yy.mobile.sdkwrapper.yylive.events.OnlineStatEventArgs
import com.yy.mobile.sdkwrapper.yylive.media.events.MicStateEventArgs
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.peiwan.util.GlobleActivityManager
import com.yymobile.core.CoreFactory
import com.yymobile.core.CoreManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

//给予频道的callback
typealias ChannelInfoCallback = (channelInfo: ChannelInfo?) -> Unit

/**
 * Implements ChannelService by delegating to host cores; its event subscriptions exist only
 * between onCreate and onDestroy.
 */
class ChannelServiceImpl : ChannelService() {


    /**
     * Stays null until onCreate builds it; holds every bus subscription so onDestroy can release
     * them with one call.
     */
    private var subscriptions: CompositeDisposable? = null

    /**
     * Every subscription handler iterates this list on the main thread; duplicates are kept, so
     * adding a listener twice delivers each event to it twice, and remove drops one occurrence.
     */
    private val listeners = mutableListOf<ChannelEventListener>()


    /**
     * Written only by the mic-update handler; its null check decides whether that handler notifies
     * listeners.
     */
    private var micList: List<Long>? = null


    /**
     * Set both by getMicProhibitedState and by the voice-disable event, and read by getSpeakState
     * and getSpeakReason, so both paths report the same state and reason.
     */
    private var voiceDisabled: Boolean = false

    /**
     * Created on the first multi-mic event and kept afterwards, so its flag remembers whether the
     * previous list already contained the login uid.
     */
    private var chorusInterceptor: BeenInvitedToChorusInterceptor? = null

    override fun onCreate() {
        super.onCreate()
        // Each subscribe method registers with PluginBus and returns its Disposable; events posted
        // before onCreate are never seen.
        subscriptions = CompositeDisposable().apply {
            addAll(
                    subscribeMicUpdate(),
                    subscribeOnlineStat(),
                    subscribeChatText(),
                    subscribeMicState(),
                    subscribeMicMutiList(),
                    subscribeMicDrag(),
                    subscribeVoiceDisable(),
                    subscribeGameRoomPunish()
            )
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Disposing first means mic-state events caused by closeMic below are no longer passed on
        // to listeners.
        RxUtils.dispose(subscriptions)

        if (isMicOpen()) {
            MLog.info(TAG, "onDestroy:isMicOpen")
            closeMic()
        }
        // Puts the interceptor back into its intercepting state, so a later list containing the
        // login uid counts as a new invitation.
        chorusInterceptor?.reset()
    }

    override fun getChannelId(): Long {
        return CoreManager.getCore(IRoomV2Core::class.java).getSid()
    }

    override fun getSubChannelId(): Long {
        return CoreManager.getCore(IRoomV2Core::class.java).getSubSid()
    }

    override fun getTopAsid(): Long {
        return CoreManager.getCore(IRoomV2Core::class.java).getChannelInfo().topASid
    }

    override fun addEventListener(listener: ChannelEventListener) {
        listeners.add(listener)
    }

    override fun removeEventListener(listener: ChannelEventListener) {
        listeners.remove(listener)
    }

    override fun queryMicList() {
        YyLiveSdk.getMicListRequester().getMicListReq(getChannelId())
    }

    override fun joinChannel(sid: Long, subSid: Long) {
        CoreManager.getCore(IPluginChannelCore::class.java).joinChannel(sid, subSid)
    }

    /**
     * Returns the sparse array's values in index order, skipping null ones. It returns null when
     * the API is missing or the array is empty. For values at keys 10→111 and 20→222 it returns
     * [111, 222] and logs "111,222,". If every value is null, the result is an empty list rather
     * than null.
     */
    override fun getChorusList(): ArrayList<Long>? {
        MLog.info(TAG, "getChorusList")
        var chorusUids: String = ""
        val chorusList: ArrayList<Long>?
        var sparseArray: LongSparseArray<Long>? = CoreApiManager.getInstance().getApi(IChannelLoveRoomApi::class.java)?.getMicChorusList()
        if (null != sparseArray) {
            if (sparseArray.size() > 0) {
                chorusList = ArrayList()
                val length = sparseArray.size()
                for (i in 0 until length) {
                    val uid: Long? = sparseArray.valueAt(i)
                    if (uid != null) {
                        // The comma-terminated uid string is built only for the log line below.
                        chorusUids = chorusUids + uid.toString()
                        chorusUids = "$chorusUids,"
                        chorusList.add(uid)
                    }
                }
                MLog.info(TAG, "getChorusList chorusUids:" + chorusUids)
                return chorusList
            } else {
                MLog.info(TAG, "getChorusList chorusUids:null")
                return null
            }
        }
        return null

    }

    /**
     * Returns the ordinal of the speak mode enum, and falls back to 0 when the core, the channel
     * info or the mode is null. The fallback cannot be told apart from the enum's first constant.
     */
    override fun getMicMode(): Int {

        val channelInfo = CoreManager.getCore(IRoomV2Core::class.java)?.getMobileChannelInfo()
        return channelInfo?.speakModal?.ordinal ?: 0
    }

    override fun inviteToMic(uid: Long) {
        CoreApiManager.getInstance().getApi(IChannelLoveRoomApi::class.java)?.inviteMic()
    }

    override fun leaveMic() {
        CoreApiManager.getInstance().getApi(IChannelLoveRoomApi::class.java)?.leaveMic();
    }

    /**
     * Logs every call; onDestroy relies on this check to decide whether to close the mic.
     */
    override fun isMicOpen(): Boolean {
        val isMicOpen = CoreFactory.getCore(IRoomV2Core::class.java).isMicOpen()
        MLog.info(TAG, "isMicOpen:" + isMicOpen)
        return isMicOpen
    }

    override fun openMic() {
        MLog.info(TAG, "openMic")
        // The mic is opened against whatever activity GlobleActivityManager currently reports as
        // current.
        CoreFactory.getCore(IRoomV2Core::class.java).openMic(GlobleActivityManager.currentActivity)
    }

    override fun closeMic() {
        MLog.info(TAG, "closeMic")
        CoreFactory.getCore(IRoomV2Core::class.java).closeMic()
    }

    override fun disableMic() {
        CoreFactory.getCore(IRoomV2Core::class.java).disableMic()
    }

    /**
     * Calls the callback synchronously, exactly once. It passes null when the core has no channel
     * info; otherwise it passes a ChannelInfo mapped from the core's current channel, whatever sid
     * is passed in.
     */
    override fun queryChannelInfo(sid: Long, callback: ChannelInfoCallback) {
        val channelInfo = CoreManager.getCore(IRoomV2Core::class.java).getChannelInfo()
        channelInfo?.run {
            // The bean's sid is taken from subSid, and enum fields become their ordinals.
            // templateid is parsed as a Long, so "123" gives 123 and a non-numeric value such as
            // "abc" gives 0.
            callback.invoke(channelInfo?.run {
                ChannelInfo(
                        channelName = channelName,
                        sid = subSid,
                        hasPassword = hasPassWord,
                        channelLogo = channelLogo,
                        parentSid = parentSid,
                        channelMode = channelMode.ordinal,
                        channelType = channelType.ordinal,
                        order = order,
                        templateId = templateid.toLongOrNull() ?: 0
                )
            })
        }
        ?: callback.invoke(null)
    }

    override fun queryOnlineCount(sid: Long, subSid: Long) {
        // sid and subSid are only logged; the core query does not use them.
        MLog.info(TAG, "queryOnlineCnt sid :" + sid + " subSid:" + subSid)
        //频道最新人数通过subscribeOnlineStat被动接收
        CoreManager.getCore(IRoomV2Core::class.java).queryOnlineCount()
    }

    /**
     * The love-room audio-disable flag takes precedence: when it is set, the state is 1 with a
     * fixed reason, and voiceDisabled is left unchanged. Otherwise voiceDisabled is refreshed from
     * the core's voice state, and the state and reason are derived from it.
     */
    override fun getMicProhibitedState(): MicProhibitedEventData {
        MLog.info(TAG, "getMicProhibitedInfoOnChannel")

        val isAudioDisable = CoreApiManager.getInstance().getApi(IChannelLoveRoomApi::class.java)?.isAudioDisable() ?: false
        return if (isAudioDisable) {
            MicProhibitedEventData(
                    state = 1,
                    reason = "由于您在频道内违规，已被禁止说话"
            )
        } else {
            voiceDisabled = CoreFactory.getCore(IRoomV2Core::class.java).getChannelVoiceState().disableVoice
            val state = getSpeakState()
            val reason = getSpeakReason()
            MLog.info(TAG, "getMicProhibitedInfoOnChannel state :" + state + " reason:" + reason)
            MicProhibitedEventData(
                    state = state,
                    reason = reason
            )
        }
    }

    /**
     * Maps the flag to the numeric state listeners expect: 1 means prohibited, 0 means allowed.
     */
    private fun getSpeakState(): Int {
        return if (voiceDisabled) 1 else 0
    }

    /**
     * Returns an empty reason when speaking is allowed.
     */
    private fun getSpeakReason(): String {
        return if (voiceDisabled) "您已被该频道禁止说话" else ""
    }

    private fun subscribeChatText(): Disposable =
            PluginBus.getDefault().register(ChatTextEventArgs::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // createChannelTextChat runs once per listener inside the loop, so each
                        // listener receives its own converted object.
                        MLog.debug(TAG, "onChatText %s", it.getText())
                        listeners.forEach { l ->
                            l.onTextChatReceived(it.createChannelTextChat())
                        }
                    }


    private fun subscribeOnlineStat(): Disposable =
            PluginBus.getDefault().register(OnlineStatEventArgs::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        it?.run {
                            MLog.verbose(
                                    TAG,
                                    "onLineStat et:%s",
                                    this
                            )
                            // The second ChannelOnlineCount argument is always passed as 0; only
                            // status, total and per-sid counts come from the event.
                            listeners.forEach { l ->
                                l.onOnlineCountUpdate(
                                        ChannelOnlineCount(onlineStatus,
                                                0,
                                                totalCount,
                                                sidAndOnLineCntArray
                                        )
                                )
                            }
                        } ?: MLog.info(TAG, "OnlineStatChangeEventArgs == null")
                    }

    private fun subscribeMicUpdate(): Disposable =
            PluginBus.getDefault().register(MicUpdateEventArgs::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // An event without mic status args is only logged and reaches no listener.
                        val et: MicStatusEventArgs? = it?.getMicStatusEventArg()
                        if (et == null) {
                            MLog.info(TAG, "onUpdateMaixu ET = null")
                        } else {
                            // Listeners are notified only when the event supplies a non-null uid
                            // list. The queue bean itself is built from the event's sid, queueSize
                            // (passed as evtType) and micList.
                            micList = et.getMicUids()
                            MLog.info(TAG, "onUpdateMaixu micList size :" + (micList?.size))
                            micList?.let {
                                listeners.forEach { l ->
                                    l.onMicQueueUpdate(
                                            ChannelMicQueue(sid = et.getSid(),
                                                    evtType = et.queueSize,
                                                    micList = et.micList
                                            )
                                    )
                                }
                            }

                        }
                    }


    private fun subscribeMicMutiList(): Disposable =
            PluginBus.getDefault().register(ChannelMicStateMutiListEventArgs::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Copies the sparse array's values into a list in index order. A null
                        // array yields an empty list, which still goes through the interceptor and
                        // is still sent to listeners.
                        var miclist = it?.getMicMultiList()
                        var list = mutableListOf<Long>()
                        if (miclist != null) {
                            for (i in 0 until miclist.size()) {
                                val value = miclist.valueAt(i)
                                list.add(value)
                            }
                        }
                        MLog.info(TAG, "mMicMutiList: micMultiList:" + miclist)
                        // The interceptor runs before the list is broadcast, so for the same event
                        // onInvitedToChorus fires before onChorusListUpdate.
                        handleBeenInvitedToChorus(list)
                        notifyChorusList(list)
                    }

    private fun notifyChorusList(list: MutableList<Long>) {
        MLog.info(TAG, "onHandleBeenInvitedToChorusEvent: list " + list)
        // The channel id is read at dispatch time, not taken from the event.
        listeners.forEach { l ->
            l.onChorusListUpdate(ChannelChorusList(sid = getChannelId(),
                    chorusList = list
            ))
        }
    }

    private fun handleBeenInvitedToChorus(list: MutableList<Long>) {
        MLog.info(TAG, "onHandleBeenInvitedToChorusEvent: list " + list)
        // Falls back to 0 when no LoginService is registered.
        val loginUid = ServiceManager.instance.getService(LoginService::class.java)?.getLoginUid() ?: 0L
        MLog.info(TAG, "mMicMutiList: loginUid: " + loginUid)
        if (null == chorusInterceptor) {
            // The callback captures the loginUid from the first call that creates the interceptor,
            // so later events report that uid as firstMicUid even if the login uid changes.
            chorusInterceptor = BeenInvitedToChorusInterceptor(callback = {
                listeners.forEach { l ->
                    l.onInvitedToChorus(
                            InvitedToChorusEventData(sid = getChannelId(),
                                    firstMicUid = loginUid
                            )
                    )
                }
            })
        }
        //根据是否有被邀请上麦的uid。有为true。走回调
        if (chorusInterceptor?.shouldIntercept(loginUid, list) == true) {
            chorusInterceptor?.invokeCallback()
        }
    }

    private fun subscribeMicState(): Disposable =
            PluginBus.getDefault().register(MicStateEventArgs::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // A null event is only logged.
                        it?.run {
                            MLog.debug(
                                    TAG,
                                    "onMicStateUpdate et state:%s",
                                    state
                            )

                            listeners.forEach { l ->
                                l.onMicStateChanged(MicStateEventData(state = state))
                            }
                        } ?: MLog.info(TAG, "onMicStateUpdate == null")
                    }


    private fun subscribeMicDrag(): Disposable =
            PluginBus.getDefault().register(ChannelMicStateDragAddMicEventArgs::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Missing event fields default to 0 for both the admin uid and the dragged
                        // uid.
                        MLog.info(TAG, "registerBeenDrag2MicEvent" +
                                " ChannelMicStateDragAddMicEventArgs: adminUid: " + it?.adminUid + " ;micUid:" + it?.micUid)
                        listeners.forEach { l ->
                            l.onMicBeDragged(MicBeDragEventData(adminUid = it?.adminUid
                                    ?: 0, beDragUid = it?.micUid ?: 0))
                        }
                    }

    private fun subscribeVoiceDisable(): Disposable =
            PluginBus.getDefault().register(ChannelDisableVoiceEventArgs::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // A null event is treated as "not disabled". The shared flag is updated
                        // before the state and reason are derived, so a later getSpeakState agrees
                        // with this notification.
                        voiceDisabled = it?.isVoiceDisabled ?: false
                        val state = getSpeakState()
                        val reason = getSpeakReason()

                        MLog.info(TAG, "registerForbitUserMicEvent registerForbitUserMicEvent: disableSpeaking: ${voiceDisabled}" +
                                " ;state:$state" +
                                " ;reason:$reason")
                        listeners.forEach { l ->
                            l.onMicProhibitedChanged(MicProhibitedEventData(state = state, reason = reason))
                        }
                    }

    private fun subscribeGameRoomPunish(): Disposable =
            PluginBus.getDefault().register(ChannelGameRoomPunishEventArgs::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Every punish event reports state 1; the event's content is used as the
                        // reason when present, otherwise a fixed message is used.
                        var content = it?.info?.content

                        MLog.info(TAG, "registerGameRoomBeenReportedEvent  ChannelGameRoomPunishEventArgset content:$content")
                        listeners.forEach { l ->
                            l.onMicProhibitedChanged(MicProhibitedEventData(
                                    state = 1,
                                    reason = content
                                            ?: "由于您在频道内违规，已被禁止说话"
                            ))
                        }
                    }

    /**
     *    上麦队列中首次出现自己的uid时（即被邀请上麦），回调
     */
    class BeenInvitedToChorusInterceptor(private val callback: () -> Unit) {
        /**
         * Starts in the intercepting state.
         */
        private var condition = BeenInvitedToChorusCondition()
        /**
         * Returns true only on the transition from a list without the login uid to a list with it,
         * while logged in. With loginUid 7, the lists [5], [5,7], [5,7], [5], [7] return false,
         * true, false, false, true. When logged out it returns false and re-arms the flag.
         */
        fun shouldIntercept(loginUid: Long, list: List<Long>): Boolean {
            val loginService = ServiceManager.instance.getService(LoginService::class.java)
            val isLoggedIn = loginService?.isLoggedIn() ?: false
            var isIntercepted = false
            if (isLoggedIn) {
                //可能在于  onMicMultiList 存在多次回调，只有拦截门第一次打开（该拦截器只会注册一次），就不再回调上麦没有自己uid的情况
                val containsSelf = list.contains(loginUid)
                isIntercepted = containsSelf && condition.intercepting
                condition.intercepting = !containsSelf
            } else {
                condition.intercepting = true
            }
            MLog.info("BeenInvitedToChorusInterceptor", "isIntercepted:" + isIntercepted)
            return isIntercepted
        }

        /**
         * Re-arms the interceptor so the next list containing the login uid triggers the callback.
         */
        fun reset() {
            condition.intercepting = true
        }

        /**
         * The caller decides when to fire the callback; shouldIntercept only reports whether it
         * should.
         */
        fun invokeCallback() {
            MLog.info("BeenInvitedToChorusInterceptor", "handle")
            callback.invoke()
        }
    }


    /**
     * Mutable holder for the interceptor's flag, separate from the interceptor itself.
     */
    class BeenInvitedToChorusCondition() {
        //上麦队列不含自己或重置时为true
        var intercepting = true
    }

    companion object {
        /**
         * Log tag used by the service's own log lines; the interceptor logs under its own literal
         * tag.
         */
        private const val TAG = "ChannelService"
    }

}
