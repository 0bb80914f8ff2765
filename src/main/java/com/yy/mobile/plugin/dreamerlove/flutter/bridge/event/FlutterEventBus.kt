package com.yy.mobile.plugin.dreamerlove.flutter.bridge.event

import com.yy.mobile.util.log.Logger
import io.flutter.plugin.common.EventChannel

/**
 * Flutter Event Bus
 * 根据channel name 传递对应的event
 */
object FlutterEventBus {

    /**
     * One sink per channel name; registering the same name again replaces the earlier sink.
     */
    private val eventSinks = HashMap<String, EventChannel.EventSink>()

    /**
     * 根据event channel name注册对应的EventSink
     *
     * @param channelName event channel name
     * @param sink EventSink
     */
    @JvmStatic
    fun register(channelName: String, sink: EventChannel.EventSink) {
        eventSinks[channelName] = sink
    }

    /**
     * 根据event channel name取消注册对应的EventSink
     *
     * @param channelName event channel name
     */
    @JvmStatic
    fun unregister(channelName: String?) {
        // Removing a null or unregistered name leaves the map unchanged.
        eventSinks.remove(channelName)
    }

    /**
     * 根据event中的event channel name分发event
     *
     * @param event [FlutterChannelEvent],数据格式（Map<String,Map<String,Any>>?）
     */
    @JvmStatic
    fun <T : FlutterChannelEvent<*>> post(event: T) {
        Logger.info("FlutterEventBus", "post event name:$event")
        val eventSink = findEventSink(event.eventChannelName)
        if (eventSink != null) {
            // toMap() can return null, and that null is then sent to Flutter as the event.
            eventSink.success(event.toMap())
        } else {
            // With no sink for this channel name the event is dropped after this warning; it is
            // not kept for later delivery.
            Logger.warnFormat("FlutterEventBus", "Does not find the eventSink by eventChannelName:%s", event.eventChannelName)
        }
    }

    /** 通过event channel name 寻找对应的EventSink. */
    private fun findEventSink(channelName: String): EventChannel.EventSink? {
        return eventSinks[channelName]
    }
}
