package com.yy.mobile.plugin.dreamerlove.houseparty.stream

import com.yy.mobile.util.log.Logger
import com.yy.videoplayer.videoview.YMultiVideoViewParams

import java.util.HashMap

/**
 * @Description: 多人视频流配置助手
 */
object MultiVideoStreamConfigurationHelper {

    /**
     * 视频视图配置参数
     */
    var viewParams : YMultiVideoViewParams? = null

    /**
     * 多人视频流配置列表
     */
    var streamConfigList : List<HashMap<String, Any>>? = null

    private val videoLocations = arrayListOf<IntArray>()

    fun setVideoLocation(index: Int, location: IntArray) {
        // location must hold at least two elements.
        Logger.logFormat("MultiVideoStreamConfigurationHelper", "[setVideoLocation] index: %d, location: [%d, %d]", index, location[0], location[1])
        // Sets the slot at index; absent earlier slots are filled with empty arrays.
        while (videoLocations.size <= index) videoLocations.add(IntArray(0))
        videoLocations[index] = location
    }

}
