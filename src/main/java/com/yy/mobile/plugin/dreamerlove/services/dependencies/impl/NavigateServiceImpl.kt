/*
 * Navigation actions for the plugin. Closing the channel and opening URLs go through the host's
 * CoreApiManager with the activity current at call time. Quitting goes to IPluginChannelCore, and
 * the sub-channel list is requested by posting ShowSubChannelListEvent on the plugin bus. No state
 * is kept, so the calls have no required order.
 */
package com.yy.mobile.plugin.dreamerlove.services.dependencies.impl

import com.yy.android.sniper.api.event.EventApi
import com.yy.core.IPluginChannelCore
import com.yy.core.channel.api.IChannelLoveRoomApi
import com.yy.mobile.PluginBus
import com.yy.mobile.plugin.dreamerlove.services.dependencies.NavigateService
import com.yy.mobile.plugin.dreamerlove.ui.events.ShowSubChannelListEvent
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.yy.peiwan.util.GlobleActivityManager
import com.yymobile.core.CoreManager

class NavigateServiceImpl : NavigateService() {

    /**
     * Uses whichever activity is current at call time, which may be null.
     */
    override fun closeChannel() {
        CoreApiManager.getInstance().getApi(IChannelLoveRoomApi::class.java)
                .closeChannel(GlobleActivityManager.currentActivity)
    }

    override fun openUrl(url: String) {
        CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)
                .openUrl(GlobleActivityManager.currentActivity, url)
    }

    /**
     * Unlike closeChannel, this passes no activity and goes through CoreManager rather than
     * CoreApiManager.
     */
    override fun quitChannel() {
        CoreManager.getCore(IPluginChannelCore::class.java).quitChannel()
    }

    /**
     * If no bus is registered under "plugin_dreamerlove", the cast yields null and nothing is
     * posted.
     */
    override fun showSubChannelList() {
        (EventApi.getPluginBus("plugin_dreamerlove") as PluginBus?)?.post(ShowSubChannelListEvent())
    }

}
