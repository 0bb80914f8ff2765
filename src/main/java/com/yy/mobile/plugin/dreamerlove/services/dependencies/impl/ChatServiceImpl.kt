/*
 * Implements the plugin's chat service. Showing the input box posts an event on the
 * "plugin_dreamerlove" plugin bus, and plain text goes straight to the room core's sendText. A
 * public-screen message described by a map is handled differently: it is checked for its numeric
 * "type" and turned into a ChannelMessage. Its sender fields are copied, and each span map becomes
 * a custom span, serialised as JSON into the message extras. The integer codes in the maps are
 * compared with enum ordinals, so the order of the enum entries is the format the callers must
 * send.
 */
package com.yy.mobile.plugin.dreamerlove.services.dependencies.impl

import android.support.annotation.Keep

import com.yy.android.sniper.api.event.EventApi
import com.yy.core.room.ChannelMessage
import com.yy.core.room.IRoomV2Core
import com.yy.mobile.plugin.dreamerlove.services.bean.imageSpanToCustomSpan
import com.yy.mobile.plugin.dreamerlove.services.bean.textSpanToCustomSpan
import com.yy.mobile.PluginBus
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ChatService
import com.yy.mobile.plugin.dreamerlove.ui.events.ShowChannelChatInputEvent
import com.yy.mobile.plugin.dreamerlove.util.BeanMapUtils
import com.yy.mobile.plugin.dreamerlove.util.JsonHelper
import com.yy.mobile.util.log.Logger
import com.yymobile.core.CoreFactory

class ChatServiceImpl : ChatService() {

    /**
     * Entry order sets the codes: userEnter is 0 and custom is 1, and sendChatMessage only builds
     * messages for 1.
     */
    enum class PublicChatType {
        userEnter,
        custom
    }

    enum class PublicChatSubType {
        gift,
        puzzle,
        custom
    }

    private val chatLogTag = "ChatService"

    /**
     * If no bus is registered under "plugin_dreamerlove", the cast yields null and nothing is
     * posted.
     */
    override fun showInputView() {
        (EventApi.getPluginBus("plugin_dreamerlove") as PluginBus?)?.post(ShowChannelChatInputEvent())
    }

    override fun sendChatMessage(argument: HashMap<String, Any>) {
        // "type" may arrive as a number or a string, because toString then toIntOrNull accepts
        // both: 1 and "1" both give 1. A missing key or a value like "abc" returns without logging
        // anything.
        argument.get("type")?.toString()?.toIntOrNull()?.let {
            when (it) {
                PublicChatType.custom.ordinal -> {
                    val channelMessage = buildChannelMessage(argument)
                    Logger.debug(chatLogTag, "addPublicChatMsg:$channelMessage")
                    sendChannelMessage(channelMessage)
                }
                else -> {
                    Logger.info(chatLogTag, "暂不支持的公屏类型：type:$it")
                }
            }

        }
    }

    /**
     * Ordinals are the span codes: text is 0 and image is 1, matched against each span map's
     * "type" in buildChannelMessage.
     */
    @Keep
    enum class ChatSpanType {
        text,
        image
    }

    @Keep
    open class ChatBaseSpan {
        var type: Int = 0
    }

    @Keep
    class ChatTextSpan : ChatBaseSpan() {
        var textStyle: ChatTextStyle? = null
        var text: String? = ""
    }

    @Keep
    class ChatImageSpan : ChatBaseSpan() {
        var imageUrl: String? = ""
    }

    @Keep
    class ChatTextStyle {
        var fontSize: Double = 0.0
        var color: String = ""
    }

    @Keep
    open class ChatBaseMsg {
        var senderUid: Long = 0
        var type: Int = 0
        var senderName: String? = ""
        var senderAvatarUrl: String? = ""
    }

    /**
     * Copies the sender fields through ChatBaseMsg and converts every span map into a custom span
     * object. The resulting list is attached as JSON.
     */
    private fun buildChannelMessage(args: HashMap<String, Any>): ChannelMessage {
        val msg = ChannelMessage()
        msg.msgType = 1000
        val baseMsg = BeanMapUtils.fromMap(args, ChatBaseMsg::class.java)
        // If fromMap returns null, the message gets no sender and no timestamps. Otherwise
        // sendTime and receiveTime share one clock reading.
        baseMsg?.let {
            msg.uid = it.senderUid
            msg.nickname = it.senderName
            msg.avatarUrl = it.senderAvatarUrl
            msg.sendTime = System.currentTimeMillis()
            msg.receiveTime = msg.sendTime
        }

        // "spans" must be present and be a list of maps, or the cast throws. Each span's "type"
        // must be a boxed Int, so a Long or Double value also throws. Spans whose code is neither
        // 0 nor 1 are dropped silently.
        val spans = args.get("spans") as List<HashMap<String, Any>>
        val spanList = ArrayList<Any>()
        spans.forEach {
            val spanType = it.get("type") as Int
            when (spanType) {
                ChatSpanType.text.ordinal -> {
                    val span = BeanMapUtils.fromMap(it, ChatTextSpan::class.java)
                    spanList.add(textSpanToCustomSpan(span))
                }
                ChatSpanType.image.ordinal -> {
                    val span = BeanMapUtils.fromMap(it, ChatImageSpan::class.java)
                    spanList.add(imageSpanToCustomSpan(span))
                }
            }
        }
        // The whole span list becomes one JSON string under the key "data". For example, one text
        // span and one image span give a two-element JSON array.
        val data = mapOf("data" to JsonHelper.toJson(spanList))
        msg.extra = data
        return msg
    }

    override fun sendTextChat(text: String) {
        CoreFactory.getCore(IRoomV2Core::class.java).sendText(text)
    }

    /**
     * Uses addMessage on the room core, unlike sendTextChat, which calls sendText.
     */
    private fun sendChannelMessage(msg: ChannelMessage) {
        CoreFactory.getCore(IRoomV2Core::class.java)
                .addMessage(msg)
    }
}
