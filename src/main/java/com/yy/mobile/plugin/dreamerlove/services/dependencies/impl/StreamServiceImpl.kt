package com.yy.mobile.plugin.dreamerlove.services.dependencies.impl

import com.yy.android.sniper.api.event.EventApi
import com.yy.mobile.PluginBus
import com.yy.mobile.plugin.dreamerlove.houseparty.bgmask.eventarg.MultiBgMaskLayerInfoEventArg
import com.yy.mobile.plugin.dreamerlove.houseparty.stream.eventarg.MultiStreamLayerInfoEventArg
import com.yy.mobile.plugin.dreamerlove.services.dependencies.StreamService
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.VideoPlayStatusEventHandler
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus
import com.yy.mobile.util.log.Logger

class StreamServiceImpl : StreamService() {

    /**
     * Maps play status to a state code: LOADING 1, PLAYING 2, anything else 0. A playing stream
     * for uid 42 yields {"uid"=42, "state"=2}.
     */
    override fun getStreamInfo(uid: Long): HashMap<String, Any> {
        val videoPlayStatus = VideoPlayStatusEventHandler.getInstance().getVideoPlayStatus(uid)
        var state = 0

        videoPlayStatus.let {
            when (it) {
                VideoPlayStatus.LOADING -> state = 1
                VideoPlayStatus.PLAYING -> state = 2
                else -> {}
            }
        }
        val result = hashMapOf<String, Any>("uid" to uid, "state" to state)

        Logger.debug("StreamServiceImpl", "getLiveInfo result: $result")
        return result
    }

    override fun isStreaming(): Boolean {
        return VideoPlayStatusEventHandler.getInstance().isStreaming()
    }

    override fun isStreamPaused(): Boolean {
        return VideoPlayStatusEventHandler.getInstance().isStreamPaused()
    }

    override fun updateStreamList(argument: List<HashMap<String, Any>>) {
        // Posted on the "plugin_dreamerlove" bus rather than the default one; the cast requires
        // that bus to be a PluginBus.
        Logger.info("StreamServiceImpl", "updateMultiVideoStreamLayer")
        (EventApi.getPluginBus("plugin_dreamerlove") as PluginBus).post(MultiStreamLayerInfoEventArg(argument))
    }

    /**
     * Always a new empty list; startStream and updateStreamConfig do nothing.
     */
    override fun getStreamModes(): MutableList<Int> {
        return ArrayList()
    }

    override fun startStream(argument: HashMap<String, Any>) {

    }

    override fun updateStreamConfig(argument: HashMap<String, Any>) {

    }

    /**
     * Stream state goes out as a background-mask layer event on the same plugin bus.
     */
    override fun pushStreamState(argument: HashMap<String, Any>) {
        (EventApi.getPluginBus("plugin_dreamerlove") as PluginBus).post(MultiBgMaskLayerInfoEventArg(argument))
    }
}
