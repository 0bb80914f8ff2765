/*
 * Base for event payloads: post wraps this whole object, with getEventName() and the caller's
 * channel name, into a FlutterChannelEvent, so the subclass's fields become the data sent to
 * Flutter.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.bridge.event

/**
 * 每个类型的event继承该类并重写{@link getEventName}方法
 */
abstract class FlutterEventData {

    /**
     * 事件名称
     */
    abstract fun getEventName(): String

    /**
     * 将当前数据类型转换成FlutterChannelEvent，便于进行统一的类型传输
     */
    private fun toEvent(eventChannelName: String): FlutterChannelEvent<*> {
        return FlutterChannelEvent(eventChannelName, getEventName(), this)
    }

    /**
     * 发布当前event
     *
     * @param eventChannelName 事件监听的channel名称，由调用方指定
     */
    fun post(eventChannelName: String) {
        toEvent(eventChannelName).post()
    }
}
