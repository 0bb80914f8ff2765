/*
 * Implements the plugin's common service. UI requests (small-room live view, share sheet, more
 * menu) are posted as events on the plugin bus, and small-live room info is pushed to the
 * love-room API. onCreate binds a CommonServiceImplEventBinder so that emotion state events reach
 * onEmotionStateChanged, which overwrites the two emotion fields; onDestroy unbinds it.
 * getKeyboardHeight converts the last stored emotion state to dp. updateLoveRoomSmallLiveInfo
 * chains a user-info lookup into setLoveRoomSmallLiveInfo, filling the channel ids from
 * ChannelService.
 */
package com.yy.mobile.plugin.dreamerlove.services.dependencies.impl

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.common.util.BasicConfig
import com.yy.core.channel.api.IChannelLoveRoomApi
import com.yy.core.channel.eventargs.ChannelChatEmotionStateChangeEventArgs
import com.yy.core.room.bean.RoomSmallLiveInfo
import com.yy.mobile.PluginBus
import com.yy.mobile.plugin.dreamerlove.services.ServiceManager
import com.yy.mobile.plugin.dreamerlove.services.bean.FlutterUserInfo
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ChannelService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.CommonService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.UserInfoService
import com.yy.mobile.plugin.dreamerlove.ui.events.ShowChannelMoreMenuEvent
import com.yy.mobile.plugin.dreamerlove.ui.events.ShowChannelShareEvent
import com.yy.mobile.plugin.dreamerlove.ui.events.ShowSmallRoomLiveEvent
import com.yy.mobile.ui.utils.DensityUtils
import com.yy.mobile.util.log.Logger
import com.yy.mobile.ylink.bridge.CoreApiManager

class CommonServiceImpl : CommonService(), EventCompat {

    /**
     * Written only by onEmotionStateChanged. Read by getKeyboardHeight as a pixel value.
     */
    private var emotionState :Int = 0
    private var emotionEnabled :Boolean = false

    override fun onCreate() {
        super.onCreate()
        // Binding here means emotion events are only received between onCreate and onDestroy.
        // Before the first event, emotionState stays 0.
        onEventBind()
    }

    override fun onDestroy() {
        super.onDestroy()
        onEventUnBind()
    }

    override fun showSmallRoomLive() {
        Logger.info("CommonServiceImpl", "showSmallRoomLive")
        (EventApi.getPluginBus("plugin_dreamerlove") as PluginBus?)?.post(ShowSmallRoomLiveEvent())
    }

    /**
     * Builds a RoomSmallLiveInfo from the arguments and hands it to the love-room API's
     * setSmallLiveInfo. It is also called from the user-info callback below.
     */
    fun setLoveRoomSmallLiveInfo(volumeUid: Long, channelName: String, channelLogo: String, topSid: Long, subSid: Long) {
        Logger.info("CommonServiceImpl", "setLoveRoomSmallLiveInfo channelName: $channelName"
                + " ;channelLogo:" + channelLogo
                + " ;topSid:" + topSid
                + " ;subSid:" + subSid
                + "; volumeUid:" + volumeUid)
        RoomSmallLiveInfo().apply {
            this.channelLogo = channelLogo
            this.channelName = channelName
            this.topSid = topSid
            this.subSid = subSid
            this.volumeUid = volumeUid
        }.also {
            CoreApiManager.getInstance().getApi(IChannelLoveRoomApi::class.java)
                    .setSmallLiveInfo(it)
        }
    }

    override fun updateLoveRoomSmallLiveInfo(argument: List<HashMap<String, Any>>) {
        // The entry with index 7 carries the compere's uid
        val compere = argument.find { it["index"] as Int == 7 }
        // With no matching entry, compereUid stays 0 and the lookup below still runs for uid 0.
        var compereUid = 0L
        if (compere != null) {
            // toString then toLong accepts a Long, an Int or a numeric string, such as 12345 or
            // "12345". A missing "uid" becomes "null" and throws NumberFormatException, like any
            // non-numeric value.
            compereUid = compere["uid"].toString().toLong()
        }
        Logger.info("CommonServiceImpl", "updateLoveRoomSmallLiveInfo compereUid:$compereUid")
        // If UserInfoService is not registered, nothing is updated. Otherwise the update happens
        // only when the listener is called.
        ServiceManager.instance.getService(UserInfoService::class.java)?.let {
            it.fetchSingleUserInfo(compereUid, object : UserInfoService.OnSingleUserInfoListener {
                override fun onSingleUserInfoLoaded(info: FlutterUserInfo?) {
                    Logger.info("CommonServiceImpl", "updateLoveRoomSmallLiveInfo onUsersInfoCallback")
                    // A null info skips the update entirely.
                    info?.let { info ->
                        val topSid = ServiceManager.instance.getService(ChannelService::class.java)?.getChannelId() ?: 0L
                        val subSid = ServiceManager.instance.getService(ChannelService::class.java)?.getSubChannelId() ?: 0L
                        setLoveRoomSmallLiveInfo(compereUid, info.nickname, info.avatarUrl, topSid, subSid)
                    }
                }
            })
        }

    }

    override fun showShareSheet(argument: HashMap<String, Any>) {
        // "avatar" must be a String. An absent key or a non-String value throws here, before the
        // event is posted.
        val avatar = argument["avatar"] as String
        (EventApi.getPluginBus("plugin_dreamerlove") as PluginBus?)?.post(ShowChannelShareEvent(avatar))
    }

    override fun showBottomMoreSheet() {
        (EventApi.getPluginBus("plugin_dreamerlove") as PluginBus?)?.post(ShowChannelMoreMenuEvent())
    }

    override fun getKeyboardHeight(): Double {
        // Before any emotion event arrives, this converts 0 px.
        return DensityUtils.pxToDp(BasicConfig.getInstance().getAppContext(), emotionState)
    }


    @BusEvent
    fun onEmotionStateChanged(event: ChannelChatEmotionStateChangeEventArgs) {
        emotionState = event.getEmotionState()
        emotionEnabled = event.isEmotionEnabled()
    }

    private var eventBinder: EventBinder? = null

    /**
     * One binder is reused across binds. Its own compareAndSet guard ignores a second bind while
     * it is already bound.
     */
    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder = CommonServiceImplEventBinder()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        // Does nothing if onEventBind never created a binder.
        eventBinder?.unBindEvent()
    }

}
