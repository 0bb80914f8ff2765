/*
 * Tracks whether the love-room live template should be running and tells registered
 * TemplateLifecycleListener objects when it starts or ends. Channel join, leave and sub-channel
 * callbacks, template id updates from the bus and room notifications, and the
 * startMain/startDestroy calls from the main page all update shared flags. startPluginLogic fires
 * onTemplateStart only when three things hold together: the page is started, the user is in a
 * channel, and the current template id is supported. init must run first so the callbacks are
 * bound, and unInit unbinds them and drops the listeners. Destroy is signalled when the user
 * leaves the channel or switches sub-channel while the template is live.
 */
package com.yy.mobile.plugin.dreamerlove

import android.app.Activity
import android.text.TextUtils
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.common.notification.NotificationCenter
import com.yy.common.notification.ThreadMode
import com.yy.common.util.BasicConfig
import com.yy.core.auth.IAuthNotify
import com.yy.core.channel.ChannelInfo
import com.yy.core.channel.api.IChannelLoveRoomApi
import com.yy.core.channel.eventargs.ChannelTemplateIdChangeEventArgs
import com.yy.core.ent.peiwan.function.IRoomClient
import com.yy.mobile.plugin.dreamerlove.flutter.FlutterEngineFactory
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.FlutterBridge
import com.yy.mobile.plugin.dreamerlove.flutter.channel.nativechannel.NativeChannel
import com.yy.mobile.plugin.dreamerlove.services.bean.AuthStatusChangeEvent
import com.yy.mobile.plugin.dreamerlove.ui.ChannelLoveContainer
import com.yy.mobile.plugin.dreamerlove.ui.chat.WindowSoftInputModeController
import com.yy.mobile.util.log.Logger
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yymobile.core.CoreEvent
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkClient

/**
 * A single enum instance, so every caller shares the same flags and listener list.
 */
enum class LiveTemplateLife : EventCompat {
    INSTANCE;

    companion object {
        private const val TAG = "LoveLiveTemplateLife"
    }

    /**
     * 是否在频道中
     */
    private var mIsInChannel = false
    /**
     * 是否直播中
     */
    private var mIsInLoveChannel = false
    /**
     * 模板id
     */
    private var mTemplateId: String? = null
    /**
     * 模板id已可用
     */
    private var mIsTemplateIdReady = false
    /**
     * 主页面已打开
     */
    private var mIsLiveTemplateStarted = false

    /**
     * 直播模板生命周期监听
     */
    private val mTemplateLifecycleListeners = mutableListOf<TemplateLifecycleListener>()
    /**
     * Sniper注解绑定
     */
    private var mLiveTemplateLifeSniperEventBinder: EventBinder? = null
    /**
     * 窗口模式
     */
    private var mWindowSoftInputModeController: WindowSoftInputModeController? = null

    /**
     * 绑定事件
     */
    override fun onEventBind() {
        // The binder is created once and reused, so a rebind after onEventUnBind goes through the
        // same binder object.
        mLiveTemplateLifeSniperEventBinder = mLiveTemplateLifeSniperEventBinder
            ?: LiveTemplateLifeEventBinder()
        // Three registrations are needed because the callbacks arrive through three routes: the
        // Sniper bus for @BusEvent, the core manager for the IChannelLinkClient @CoreEvent, and
        // NotificationCenter for the notification CoreEvent methods.
        mLiveTemplateLifeSniperEventBinder?.bindEvent(this)
        ICoreManagerBase.addListener(this)
        NotificationCenter.INSTANCE.addObserver(this)
    }

    /**
     * 解绑事件
     */
    override fun onEventUnBind() {
        mLiveTemplateLifeSniperEventBinder?.unBindEvent()
        ICoreManagerBase.removeListener(this)
        NotificationCenter.INSTANCE.removeObserver(this)
    }

    /**
     * 初始化
     */
    fun init() {
        Logger.log(TAG, "init")
        onEventBind()
        FlutterEngineFactory.initCacheDir(BasicConfig.getInstance().appContext)
    }

    /**
     * 解初始化
     */
    fun unInit() {
        Logger.log(TAG, "unInit")
        // Only the bindings and listeners are dropped; the channel and template flags keep their
        // values.
        onEventUnBind()
        // clear listener
        mTemplateLifecycleListeners.clear()
    }

    /**
     * 频道进入回调
     */
    @CoreEvent(coreClientClass = IChannelLinkClient::class)
    fun onJoinChannelSuccessV2(channelInfo: ChannelInfo, isSubChannelChange: Boolean) {
        Logger.log(TAG, "onJoinChannelSuccess event isSubChannelChange:$isSubChannelChange")
        // joinChannelSuccess runs first so the previous channel's id cannot start the template.
        // For a sub-channel switch, changeChannel then still sees the live flag, which
        // joinChannelSuccess leaves untouched, and destroys the old template.
        joinChannelSuccess()
        if (isSubChannelChange) {
            changeChannel()
        }
    }

    /**
     * 监听直播间模板id回调
     */
    @BusEvent
    fun onTemplateIdChanged(eventArgs: ChannelTemplateIdChangeEventArgs) {
        Logger.logFormat(TAG, "onTemplateIdChanged:%s", eventArgs.templateId)
        mTemplateId = eventArgs.templateId
        // Only the first non-empty id after a reset calls startPluginLogic. Later ids only replace
        // mTemplateId and are checked again only by isSupportTemplate in leaveCurrentChannel.
        if (!mIsTemplateIdReady && !TextUtils.isEmpty(mTemplateId)) {
            mIsTemplateIdReady = true
            startPluginLogic()
        }
    }

    /**
     * channel信息变化回调
     */
    @com.yy.common.notification.annotation.CoreEvent(clientClass = [IRoomClient::class])
    fun onChannelChanged(info: ChannelInfo?) {
        // A null info makes the id null, which TextUtils.isEmpty treats as empty, so nothing
        // starts.
        mTemplateId = info?.templateid
        Logger.log(TAG, "onChannelChanged templateId:$mTemplateId")
        if (!mIsTemplateIdReady && !TextUtils.isEmpty(mTemplateId)) {
            mIsTemplateIdReady = true
            startPluginLogic()
        }
    }

    /**
     * 通知进入频道
     */
    private fun joinChannelSuccess() {
        Logger.log(TAG, "joinChannelSuccess")
        // Resetting ready reopens the gate in onTemplateIdChanged and onChannelChanged for the new
        // channel's first id. It also overwrites the id that startMain set.
        mTemplateId = ""
        mIsTemplateIdReady = false
        mIsInChannel = true
    }

    /**
     * 启动插件逻辑
     */
    private fun startPluginLogic() {
        // Prevents a second onTemplateStart while the template is already live.
        if (mIsInLoveChannel) {
            Logger.log(TAG, "startPluginLogic return directly.")
            return
        }
        // If any condition is missing the template waits, and the later event that supplies it
        // calls this again. Example: page started and in channel but the id is unsupported, so the
        // live flag stays false and no listener is told.
        if (mIsInChannel && mIsLiveTemplateStarted && isSupportTemplate()) {
            mIsInLoveChannel = true
            Logger.log(TAG, "start plugin logic")
            onLifecycleStart()
        } else {
            mIsInLoveChannel = false
            Logger.log(TAG, "Wait for startMain")
        }
    }

    /**
     * 切换频道
     */
    private fun changeChannel() {
        Logger.log(TAG, "changeChannel")
        // Only a live template is destroyed; otherwise nothing is notified, and the new
        // sub-channel's first id can start it again.
        if (mIsInLoveChannel) {
            Logger.log(TAG, "onChangeSubChannelSuccess go to other template, do destory")
            mIsInLoveChannel = false
            onLifecycleDestroy()
        }
    }

    /**
     * 退出直播间
     */
    @com.yy.common.notification.annotation.CoreEvent(clientClass = [IRoomClient::class])
    fun leaveCurrentChannel(info: ChannelInfo?) {
        Logger.log(TAG, "leaveCurrentChannel")
        mIsInChannel = false
        // A started template is destroyed even when startDestroy has already cleared the id.
        if (mIsInLoveChannel || isSupportTemplate()) {
            mIsInLoveChannel = false
            // Ready is reset so the next channel's first id passes the gate again.
            mIsTemplateIdReady = false
            Logger.log(TAG, "isSupportTemplate leaveCurrentChannel")
            onLifecycleDestroy()
        }
        // The id is cleared only after the check, so isSupportTemplate sees the id of the channel
        // being left.
        mTemplateId = ""
    }

    /**
     * 登录成功回调
     */
    @com.yy.common.notification.annotation.CoreEvent(
            clientClass = [IAuthNotify::class],
            threadMode = ThreadMode.UI
    )
    fun onLoginSucceed(userId: Long) {
        Logger.log(TAG, "onLoginSucceed uid:$userId")

        // If getChannel returns null, no event is posted.
        FlutterBridge.getChannel(NativeChannel::class.java)?.post(AuthStatusChangeEvent(userId))
    }

    /**
     * 是否处于支持的模板中
     */
    private fun isSupportTemplate(): Boolean {
        val templateId = mTemplateId
        val res = RoomTemplateType.isSupportTemplate(templateId)
        Logger.log(TAG, "isSupportTemplate:$templateId res:$res")
        return res
    }

    /**
     * 进入直播间主页面
     */
    fun startMain(context: Activity) {
        Logger.log(TAG, "startMain")
        // The controller works on this Activity so that startDestroy can restore its soft input
        // mode.
        mWindowSoftInputModeController = WindowSoftInputModeController(context)
        mWindowSoftInputModeController?.setSoftInputAdjustNothing()
        initLiveTemplateConfig()
        mIsLiveTemplateStarted = true
        // Setting the love-room id lets startPluginLogic pass its template check at once when
        // already in a channel; a later join clears it again.
        mTemplateId = RoomTemplateType.YYLoveRoom.templateId
        mIsTemplateIdReady = true
        if (mIsInChannel) {
            startPluginLogic()
        } else {
            mIsInLoveChannel = false
            Logger.log(TAG, "wait for joinChannelSuccess")
        }
    }

    /**
     * 离开直播间主页面
     */
    fun startDestroy() {
        Logger.log(TAG, "startDestroy")
        // Listeners are not notified and the live flag is not cleared here. The template stays
        // live until leaveCurrentChannel or a sub-channel change destroys it through the live-flag
        // check.
        mWindowSoftInputModeController?.restoreSoftInputMode()
        mWindowSoftInputModeController?.release()
        mIsLiveTemplateStarted = false
        mIsTemplateIdReady = false
        mTemplateId = ""
    }

    /**
     * 是否在直播间中
     */
    fun isInChannel(): Boolean {
        return mIsInChannel
    }

    /**
     * 当前是否处于直播中
     */
    fun isTemplateLive(): Boolean {
        return mIsInLoveChannel
    }

    /**
     * 添加生命周期监听器
     */
    fun addLifecycleListener(listener: TemplateLifecycleListener) {
        Logger.log(TAG, "addLifecycleListener:$listener")
        // Duplicates are allowed, so a listener added twice is notified twice; remove drops one
        // occurrence.
        mTemplateLifecycleListeners.add(listener)
    }

    /**
     * 移除生命周期监听器
     */
    fun removeLifecycleListener(listener: TemplateLifecycleListener) {
        Logger.log(TAG, "removeLifecycleListener:$listener")
        mTemplateLifecycleListeners.remove(listener)
    }

    /**
     * 通知生命周期开始
     */
    private fun onLifecycleStart() {
        Logger.log(TAG, "onLifecycleStart")
        // Listeners are called in the order they were added, on the thread of the triggering
        // callback.
        for (listener in mTemplateLifecycleListeners) {
            listener.onTemplateStart()
        }
    }

    /**
     * 通知生命周期销毁
     */
    private fun onLifecycleDestroy() {
        Logger.log(TAG, "onLifecycleDestroy")
        for (listener in mTemplateLifecycleListeners) {
            listener.onTemplateDestroy()
        }
    }

    /**
     * 初始化 LiveTemplateConfig
     */
    private fun initLiveTemplateConfig() {
        Logger.log(TAG, "initLiveTemplateConfig")
        val api = CoreApiManager.getInstance().getApi(IChannelLoveRoomApi::class.java)
        // A new ChannelLoveContainer is set on every startMain call.
        api.setComponentContainer(ChannelLoveContainer())
    }
}
