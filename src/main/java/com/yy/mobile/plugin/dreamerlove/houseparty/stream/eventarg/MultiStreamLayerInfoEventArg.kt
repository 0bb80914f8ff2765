/*
 * Carries mixed video stream layout entries, one key-value map per entry, as an event argument.
 */
package com.yy.mobile.plugin.dreamerlove.houseparty.stream.eventarg

/**
 * #desc 视频流混流的布局信息
 */
class MultiStreamLayerInfoEventArg (argument: List<HashMap<String,Any>>) {
    val layerInfoList: List<HashMap<String, Any>> = argument
}
