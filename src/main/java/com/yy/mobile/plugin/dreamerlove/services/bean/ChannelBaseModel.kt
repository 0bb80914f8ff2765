/*
 * Turns a ChannelTextSource into a ChannelTextChat by copying its uid, nickname and text,
 * collecting eight pictures, and taking channel ids from ChannelService.
 */
package com.yy.mobile.plugin.dreamerlove.services.bean

import com.yy.mobile.plugin.dreamerlove.services.ServiceManager
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ChannelService
import com.yy.mobile.sdkwrapper.yylive.chat.ChannelTextSource

import java.util.HashMap

fun ChannelTextSource.createChannelTextChat(): ChannelTextChat {
    // Keys 1 through 8 each hold getPicture of the same index.
    val colors = HashMap<Int, ByteArray>()
    colors[1] = this.getPicture(1)
    colors[2] = this.getPicture(2)
    colors[3] = this.getPicture(3)
    colors[4] = this.getPicture(4)
    colors[5] = this.getPicture(5)
    colors[6] = this.getPicture(6)
    colors[7] = this.getPicture(7)
    colors[8] = this.getPicture(8)
    // Fall back to the current channel when the message carries no sid
    val sid = if (this.sid > 0) {
        this.sid
    } else {
        // Only a sid of zero or below, such as -1, lands here; it becomes 0 when ChannelService is
        // missing.
        ServiceManager.instance.getService(ChannelService::class.java)?.getChannelId() ?: 0L
    }
    return ChannelTextChat(
        sid,
        ServiceManager.instance.getService(ChannelService::class.java)?.getSubChannelId() ?: 0L,
        this.uid,
        this.nickname,
        this.text, colors
    )
}
