package com.yy.mobile.plugin.dreamerlove.services.dependencies.impl

import com.yy.android.sniper.api.event.EventApi
import com.yy.mobile.PluginBus
import com.yy.mobile.plugin.dreamerlove.houseparty.bgmask.eventarg.MultiBgMaskLayerInfoEventArg
import com.yy.mobile.plugin.dreamerlove.houseparty.stream.eventarg.MultiStreamLayerInfoEventArg
import com.yy.mobile.plugin.dreamerlove.services.dependencies.StreamService
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.VideoPlayStatusEventHandler
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus
import com.yy.mobile.sdkwrapper.yylive.media.MediaWrapper
import com.yy.mobile.util.log.Logger

class StreamServiceImpl : StreamService() {

    private var layerInfoList: List<HashMap<String, Any>> = emptyList()

    /**
     * Maps play status to a state code: LOADING 1, PLAYING 2, anything else 0. A playing stream
     * for uid 42 yields {"uid"=42, "state"=2}.
     */
    override fun getLiveInfo(uid: Long): HashMap<String, Any> {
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

    override fun isAllVideoStop(): Boolean {
        return VideoPlayStatusEventHandler.getInstance().isAllVideoStop()
    }

    override fun hasVideoPlaying(): Boolean {
        return VideoPlayStatusEventHandler.getInstance().hasVideoPlaying()
    }

    override fun updateLocationInfos(argument: List<HashMap<String, Any>>) {
        // Posted on the "plugin_dreamerlove" bus rather than the default one; the cast requires
        // that bus to be a PluginBus.
        Logger.info("StreamServiceImpl", "updateMultiVideoStreamLayer")
        layerInfoList = argument
        (EventApi.getPluginBus("plugin_dreamerlove") as PluginBus).post(MultiStreamLayerInfoEventArg(argument))
    }

    /**
     * The uids of the seats in the last layout given to updateLocationInfos, in its order; empty seats
     * (uid 0 or below) are left out.
     */
    override fun getAllVideoUids(): MutableList<Long> {
        return layerInfoList.map { it["uid"].toString().toLong() }.filter { it > 0 }.toMutableList()
    }

    /**
     * Switches the capture volume display on or off as "enabled" says; a missing key switches it off.
     */
    override fun enableCaptureVolumeDisplay(argument: HashMap<String, Any>) {
        MediaWrapper.triggerVideoApi().enableCaptureVolumeDisplay(argument["enabled"] == true)
    }

    /**
     * Switches the render volume display on or off as "enabled" says; a missing key switches it off.
     */
    override fun enableRenderVolumeDisplay(argument: HashMap<String, Any>) {
        MediaWrapper.triggerVideoApi().enableRenderVolumeDisplay(argument["enabled"] == true)
    }

    /**
     * The hollow rect goes out as a background-mask layer event on the same plugin bus.
     */
    override fun setHollowRect(argument: HashMap<String, Any>) {
        (EventApi.getPluginBus("plugin_dreamerlove") as PluginBus).post(MultiBgMaskLayerInfoEventArg(argument))
    }
}
