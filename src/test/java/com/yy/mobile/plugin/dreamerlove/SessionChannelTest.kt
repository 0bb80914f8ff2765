/*
 * Exercises the session channel and the channel-related native calls. Queries answer from the host
 * room core and the love-room API, commands change their fields or counters, and host bus events
 * come back to Dart as events. post sends on the default bus and then idles, so each pushed event
 * is in eventData before the assertion. The channel here is sid 5000 with sub sid 5001, and
 * several answers carry these ids.
 */
package com.yy.mobile.plugin.dreamerlove

import android.support.v4.util.LongSparseArray
import com.yy.core.HostStandIns
import com.yy.core.channel.api.IChannelLoveRoomApi
import com.yy.core.channel.ChannelInfo.ChannelMode
import com.yy.core.channel.eventargs.ChannelDisableVoiceEventArgs
import com.yy.core.channel.eventargs.ChannelGameRoomPunishEventArgs
import com.yy.core.channel.eventargs.ChannelMicStateDragAddMicEventArgs
import com.yy.core.channel.eventargs.ChannelMicStateMutiListEventArgs
import com.yy.mobile.PluginBus
import com.yy.mobile.plugin.dreamerlove.services.ServiceManager
import com.yy.mobile.sdkwrapper.yylive.YyLiveSdk
import com.yy.mobile.sdkwrapper.yylive.events.ChatTextEventArgs
import com.yy.mobile.sdkwrapper.yylive.events.MicStatusEventArgs
import com.yy.mobile.sdkwrapper.yylive.events.MicUpdateEventArgs
import com.yy.mobile.sdkwrapper.yylive.events.OnlineStatEventArgs
import com.yy.mobile.sdkwrapper.yylive.media.events.MicStateEventArgs
import com.yy.mobile.ylink.bridge.CoreApiManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The session channel: Dart's calls, their effects on the host, the host's events to Dart. */
class SessionChannelTest : HostFixture() {
    private val room = HostStandIns.ROOM_V2_CORE
    private val loveApi = HostStandIns.CHANNEL_LOVE_ROOM_API

    private fun post(event: Any) { PluginBus.getDefault().post(event); idle() }

    /**
     * Picks the name, sid and template id from a channel-info reply. A null reply fails the cast.
     */
    private fun sub(info: Any?) = (info as Map<*, *>).let { listOf(it["channelName"], it["sid"], it["templateId"]) }

    @Test
    fun channelInfoAndOnlineCount() {
        // asid equals the top sid, 5000, here.
        assertEquals(mapOf("sid" to 5000L, "ssid" to 5001L, "asid" to 5000L), call("native", "channelId")?.value)
        // Querying the current sub channel and calling queryChanInfo give the same info, with
        // template id 1.
        assertEquals(listOf("Love room", 5001L, 1L), sub(call("session", "querySubChanInfo", hashMapOf("subSid" to 5001))?.value))
        assertEquals(listOf("Love room", 5001L, 1L), sub(call("session", "queryChanInfo")?.value))

        val asked = room.onlineCountQueries
        // queryOnlineCnt only asks the host. The counts arrive later as an event.
        call("session", "queryOnlineCnt", hashMapOf("sid" to 5000, "subSid" to 5001))
        assertEquals(asked + 1, room.onlineCountQueries)
        post(OnlineStatEventArgs(true, 3, 7, mapOf(5001L to 3)))
        // The event's fields pass through unchanged: success, error 0, total 7 and the
        // per-sub-channel counts.
        assertEquals(listOf(mapOf("success" to true, "errId" to 0, "totalCnt" to 7, "sid2CntDict" to mapOf(5001L to 3))),
            eventData("onChannelOnlineCountUpdate"))
    }

    @Test
    fun subChannelQueryRules() {
        // A zero, negative or absent subSid, and null args, all fail with code "-1".
        for (args in listOf(hashMapOf("subSid" to 0), hashMapOf("subSid" to -3), hashMapOf<String, Number>(), null)) {
            assertEquals(Reply("subSid should be a positive num", "-1"), call("session", "querySubChanInfo", args))
        }
        // For host info on 5002 with templateid "abc", the name is null and the non-numeric
        // template id answers 0.
        room.channelInfo = com.yy.core.channel.ChannelInfo().apply { subSid = 5002L; templateid = "abc" }
        assertEquals(listOf(null, 5002L, 0L), sub(call("session", "querySubChanInfo", hashMapOf("subSid" to 5002))?.value))
        // With no channel info, both queries answer null.
        room.channelInfo = null
        assertEquals(Reply(null), call("session", "querySubChanInfo", hashMapOf("subSid" to 5002)))
        assertEquals(Reply(null), call("session", "queryChanInfo"))
    }

    @Test
    fun joinLeaveAndChangeSubSid() {
        val core = HostStandIns.PLUGIN_CHANNEL_CORE
        call("session", "join", hashMapOf("sid" to 6000, "subSid" to 6001))
        assertEquals(6000L to 6001L, core.joinedSid to core.joinedSubSid)
        // The top sid comes from the channel info, 5000, not from the earlier join to 6000.
        call("session", "changeSubSid", hashMapOf("subSid" to 5002))
        assertEquals(5000L to 5002L, core.joinedSid to core.joinedSubSid)
        val quits = core.quitCount
        call("session", "leave")
        assertEquals(quits + 1, core.quitCount)
    }

    @Test
    fun micQueue() {
        val requests = YyLiveSdk.getMicListRequester().requestedSids
        requests.clear()
        // Answers 0 and asks for the current sid's list. The list itself arrives in
        // onMicListUpdate.
        assertEquals(0, call("session", "getMicList")?.value)
        assertEquals(listOf(5000L), requests)
        post(MicUpdateEventArgs(MicStatusEventArgs(5000L, 2, listOf(1002L, 1003L))))
        assertEquals(listOf(mapOf("sid" to 5000L, "evtType" to 2, "micList" to listOf(1002L, 1003L))), eventData("onMicListUpdate"))

        loveApi.micChorusList.apply { clear(); put(0, 1002L); put(1, 1003L) }
        // Chorus uids come back in key order.
        assertEquals(listOf(1002L, 1003L), call("session", "getChorusList")?.value)
        room.mobileChannelInfo.speakModal = ChannelMode.MIC_QUEUE
        // MIC_QUEUE mode answers 2.
        assertEquals(2, call("session", "getMicMode")?.value)

        val (invites, leaves) = loveApi.inviteMicCount to loveApi.leaveMicCount
        call("session", "micJoinQueue")
        call("session", "micLeaveQueue")
        assertEquals(invites + 1 to leaves + 1, loveApi.inviteMicCount to loveApi.leaveMicCount)
        room.micOpen = true; room.micDisabled = false
        // Mute closes the open mic, and disable sets micDisabled.
        call("session", "adminMuteMic")
        call("session", "adminDisableMic")
        assertEquals(false to true, room.micOpen to room.micDisabled)
    }

    @Test
    fun micQueueFallbacks() {
        // A mic update with no status still pushes an event, carrying an empty list.
        post(MicUpdateEventArgs(null))
        assertEquals(emptyList<Any>(), eventData("onMicListUpdate"))
        loveApi.micChorusList.clear()
        // An empty chorus list answers null, and no speak mode answers 0.
        assertNull(call("session", "getChorusList")?.value)
        room.mobileChannelInfo.speakModal = null
        assertEquals(0, call("session", "getMicMode")?.value)
    }

    @Test
    fun ownMicAndMicBan() {
        room.micOpen = false
        assertEquals(false, call("native", "isMicOpen")?.value)
        call("native", "openMic")
        assertEquals(true to true, room.micOpen to call("native", "isMicOpen")?.value)
        call("native", "closeMic")
        assertEquals(false, room.micOpen)

        loveApi.audioDisable = false
        room.channelVoiceState.disableVoice = false
        // State 0 with an empty reason when neither the love-room API nor the voice state bans the
        // mic.
        assertEquals(mapOf("state" to 0, "reason" to ""), call("native", "getMicProhibitedInfo")?.value)
        room.channelVoiceState.disableVoice = true
        assertEquals(mapOf("state" to 1, "reason" to "您已被该频道禁止说话"), call("native", "getMicProhibitedInfo")?.value)
        // With the love-room API unregistered, the answer still comes from the voice state.
        // install registers the host objects again.
        CoreApiManager.getInstance().register(IChannelLoveRoomApi::class.java, null)
        assertEquals(mapOf("state" to 1, "reason" to "您已被该频道禁止说话"), call("native", "getMicProhibitedInfo")?.value)
        HostStandIns.install()
        loveApi.audioDisable = true
        // The love-room audio ban gives state 1 with its own reason, different from the
        // voice-state one.
        assertEquals(mapOf("state" to 1, "reason" to "由于您在频道内违规，已被禁止说话"), call("native", "getMicProhibitedInfo")?.value)

        // Disable and enable push states 1 and 0. A punish event pushes its info text, and one
        // without info pushes the love-room ban reason, since audioDisable is still true.
        post(ChannelDisableVoiceEventArgs(true))
        post(ChannelDisableVoiceEventArgs(false))
        post(ChannelGameRoomPunishEventArgs(ChannelGameRoomPunishEventArgs.Info("reported")))
        post(ChannelGameRoomPunishEventArgs(null))
        assertEquals(listOf(1 to "您已被该频道禁止说话", 0 to "", 1 to "reported", 1 to "由于您在频道内违规，已被禁止说话"),
            eventData("onMicProhibitedStateNotify").map { (it as Map<*, *>).let { m -> m["state"] to m["reason"] } })
    }

    @Test
    fun textMicStateAndDragReachDart() {
        // The text event is tagged with the current sid and subSid.
        post(ChatTextEventArgs(0L, 1002L, 0, "Bo", "hello", null))
        post(MicStateEventArgs(1))
        post(ChannelMicStateDragAddMicEventArgs(1001L, 1003L))
        val text = eventData("onChannelTextArrived").single() as Map<*, *>
        assertEquals(listOf(5000L, 5001L, 1002L, "Bo", "hello"), listOf("sid", "subSid", "uid", "nickname", "text").map { text[it] })
        assertEquals(listOf(mapOf("state" to 1)), eventData("onMicStateUpdate"))
        assertEquals(listOf(mapOf("adminUid" to 1001L, "beDragUid" to 1003L)), eventData("onMicBeDrag"))
        // Every event here goes out on the session channel, and onTemplateCreate is left out of
        // the check.
        assertEquals(setOf("session"), events.filter { it.second["eventName"] != "onTemplateCreate" }.map { it.first }.toSet())
    }

    @Test
    fun chorusInviteOnlyWhenOwnUidNewlyInList() {
        val auth = HostStandIns.AUTH_CORE.apply { userId = 1001L }
        // Step 3 keeps 1001, so it brings no invite. Step 4 empties the list, arming the next
        // invite. Step 6 is logged out, so it sends none.
        val steps = listOf(true to listOf(1002L), true to listOf(1002L, 1001L), true to listOf(1001L), true to listOf(),
            true to listOf(1001L), false to listOf(1001L), true to listOf(1001L))
        for ((logined, uids) in steps) {
            auth.logined = logined
            post(ChannelMicStateMutiListEventArgs(LongSparseArray<Long>().apply { uids.forEachIndexed { i, u -> put(i.toLong(), u) } }))
        }
        // Every list pushes an update, whatever the login state.
        assertEquals(steps.size, eventData("onChorusListUpdate").size)
        assertEquals(mapOf("sid" to 5000L, "chorusList" to listOf(1002L, 1001L)), eventData("onChorusListUpdate")[1])
        // Invited on the 2nd, 5th and (re-armed by the logged-out step) 7th list only, each before its list update.
        assertEquals(List(3) { mapOf("sid" to 5000L, "firstMicUid" to 1001L) }, eventData("onInvitedToChorus"))
        val names = events.map { it.second["eventName"] }.filter { it == "onInvitedToChorus" || it == "onChorusListUpdate" }
        // Step 1's update is followed by step 2's invite, not by step 2's list update, so the
        // invite goes out first.
        assertEquals("onInvitedToChorus", names[names.indexOf("onChorusListUpdate") + 1])
    }

    @Test
    fun userPageAndTextChat() {
        // The users come back in request order.
        val users = call("session", "queryUInfoPage", hashMapOf("uids" to listOf(1003, 1002)))?.value as List<*>
        assertEquals(listOf("Cy", "Bo"), users.map { (it as Map<*, *>)["nickname"] })
        room.sentTexts.clear()
        call("session", "sendTextChat", hashMapOf("text" to "hi all"))
        assertEquals(listOf("hi all"), room.sentTexts)
    }

    @Test
    fun missingChannelServiceMakesCallsDoNothing() {
        // With no services registered, join leaves the sid untouched, mic mode answers 0, the list
        // and info queries answer null, channelId gives an empty map and hasVideoPlaying gives
        // false.
        ServiceManager.instance.destroyAll()
        val core = HostStandIns.PLUGIN_CHANNEL_CORE.apply { joinedSid = 0L }
        call("session", "join", hashMapOf("sid" to 6000, "subSid" to 6001))
        assertEquals(0L, core.joinedSid)
        assertEquals(0, call("session", "getMicMode")?.value)
        assertEquals(Reply(null), call("session", "getChorusList"))
        assertEquals(emptyMap<String, Long>(), call("native", "channelId")?.value)
        assertEquals(Reply(null), call("session", "querySubChanInfo", hashMapOf("subSid" to 5001)))
        assertEquals(Reply(false), call("native", "hasVideoPlaying"))
    }
}
