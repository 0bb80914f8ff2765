/*
 * Each overridden ChannelService callback passes its received bean to post, using the event
 * channel name fixed at construction. Every callback except the mic-prohibited one writes a debug
 * log first. The logged text does not always match the callback name; for example,
 * onMicQueueUpdate logs onMicListUpdate, so search logs by these strings.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.channel.sessionchannel

import com.yy.mobile.plugin.dreamerlove.services.bean.ChannelChorusList
import com.yy.mobile.plugin.dreamerlove.services.bean.ChannelMicQueue
import com.yy.mobile.plugin.dreamerlove.services.bean.ChannelOnlineCount
import com.yy.mobile.plugin.dreamerlove.services.bean.ChannelTextChat
import com.yy.mobile.plugin.dreamerlove.services.bean.InvitedToChorusEventData
import com.yy.mobile.plugin.dreamerlove.services.bean.MicBeDragEventData
import com.yy.mobile.plugin.dreamerlove.services.bean.MicProhibitedEventData
import com.yy.mobile.plugin.dreamerlove.services.bean.MicStateEventData
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ChannelService
import com.yy.mobile.util.log.MLog

/**
 * eventChannelName is supplied by SessionChannel when its event sink starts listening.
 */
class SessionEventListener(private val eventChannelName: String) : ChannelService.ChannelEventListener {
    override fun onMicQueueUpdate(event: ChannelMicQueue) {
        MLog.debug("SessionEventListener", "onMicListUpdate")
        event.post(eventChannelName)
    }

    override fun onChorusListUpdate(event: ChannelChorusList) {
        MLog.debug("SessionEventListener", "onChorusListUpdate")
        event.post(eventChannelName)
    }

    /**
     * The online-count bean is posted unchanged; updates are not filtered or merged here.
     */
    override fun onOnlineCountUpdate(onlineCount: ChannelOnlineCount) {
        MLog.debug("SessionEventListener", "onChannelOnlineCountUpdate")
        onlineCount.post(eventChannelName)
    }

    override fun onTextChatReceived(event: ChannelTextChat) {
        MLog.debug("SessionEventListener", "onReceiveChannelMsg")
        event.post(eventChannelName)
    }

    override fun onMicStateChanged(onMicStateEvent: MicStateEventData) {
        MLog.debug("SessionEventListener", "onMicStateUpdate")
        onMicStateEvent.post(eventChannelName)
    }

    override fun onMicBeDragged(event: MicBeDragEventData) {
        MLog.debug("SessionEventListener", "onBeenDragToMicMsg")
        event.post(eventChannelName)
    }

    override fun onInvitedToChorus(onMicStateEvent: InvitedToChorusEventData) {
        MLog.debug("SessionEventListener", "onBeenInvitedToChorus")
        onMicStateEvent.post(eventChannelName)
    }

    /**
     * This callback writes no log line, so mic-prohibited changes can be traced only through the
     * posted event.
     */
    override fun onMicProhibitedChanged(onMicProhibitedEvent: MicProhibitedEventData) {
        onMicProhibitedEvent.post(eventChannelName)
    }
}
