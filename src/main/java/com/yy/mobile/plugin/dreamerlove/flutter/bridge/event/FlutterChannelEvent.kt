/*
 * Wraps a payload with a channel name and an event name for Flutter: post hands it to
 * FlutterEventBus, which finds the sink by eventChannelName and sends the map from toMap.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.bridge.event

import com.yy.mobile.plugin.dreamerlove.util.BeanMapUtils

class FlutterChannelEvent<out T>(
        /**
         * flutter监听event的名称
         */
        val eventChannelName: String,
        /**
         * 事件名称
         */
        private val eventName: String,
        /**
         * event传输的数据实体
         */
        private val data: T
) {

    override fun toString(): String {
        return "channel:$eventChannelName event:$eventName data:$data"
    }

    /**
     * 将event转换成map 用于传输到flutter
     */
    fun toMap(): Map<String, Any>? {
        // If converting data throws, the method returns null, so the sink then receives null
        // rather than a partial map.
        try {
            val dataMap = BeanMapUtils.beanToMap(data)
            val map: MutableMap<String, Any> = HashMap()
            map["eventName"] = eventName
            map["eventData"] = dataMap
            return map
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 发布当前event
     */
    fun post() {
        FlutterEventBus.post(this)
    }
}
