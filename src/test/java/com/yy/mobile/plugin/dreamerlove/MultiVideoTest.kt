/*
 * Drives the multi-video view through Dart's native-channel calls and through the play-status,
 * lifecycle and volume sources. It then reads back the view's seats, positions and enabled state,
 * the host's small-live info and room capture, and the events pushed to Dart. Almost every test
 * starts from updateLocationInfos with the seven-seat layout, since the seat map, the uid list and
 * the small-live info all follow from the last accepted layout.
 */
package com.yy.mobile.plugin.dreamerlove

import com.yy.core.HostStandIns
import com.yy.core.profile.UserInfo
import com.yy.mobile.PluginBus
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.multi.AudienceMultiVideoView
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.VideoPlayStatusEventHandler
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoStreamInfo
import com.yy.mobile.sdkwrapper.yylive.media.MediaWrapper
import com.yy.mobile.sdkwrapper.yylive.media.event.OthersAudioVolumeEvent
import com.yy.mobile.sdkwrapper.yylive.media.event.SelfAudioVolumeEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import android.app.Instrumentation

class MultiVideoTest : HostFixture() {

    /** Seven seats as Dart sends them: index 1-6 guests, index 7 the compere; uid 1000 + index unless given. */
    private fun layout(vararg uids: Pair<Int, Long>) = ArrayList((1..7).map { i ->
        hashMapOf<String, Any>("index" to i, "uid" to (uids.toMap()[i] ?: 1000L + i),
            "rect" to hashMapOf("left" to 10.0 * i, "top" to 20.0, "width" to 90.0, "height" to 120.0))
    })

    /**
     * Looked up anew on each call, so after the stream fragment is recreated it returns the new
     * view.
     */
    private fun videoView() = activity.findViewById<AudienceMultiVideoView>(R.id.love_multi_video_view)

    @Test
    fun seatsLaidOutPausedResumedAndPlayStatePushed() {
        // A profile for the compere uid 1007, so the small-live info can carry its nickname.
        HostStandIns.PROFILE_CORE.users[1007L] = UserInfo().apply { uid = 1007L; nick = "Dee"; avatar = "http://img.example/1007.png" }
        call("native", "updateLocationInfos", layout())
        val view = videoView()
        // Seats are zero-based: layout index 1 (uid 1001) lands on seat 0 and the compere at index
        // 7 on seat 6.
        assertEquals(listOf(0, 1, 2, 3, 4, 5, 6), (1001L..1007L).map { view.seats[it] })
        // The first position comes from index 1's rect: left 10 * 1, top 20, width 90, height 120,
        // as ints.
        assertEquals(listOf(10, 20, 90, 120), view.videoPositions[0].run { listOf(x, y, width, height) })
        assertEquals(6, view.updateVideoSeatCallback.getSeatByUid(1007L))
        // Accepting a layout leaves the view playing.
        assertEquals(true, view.playing)
        // The small-live info follows the compere: volumeUid is the index-7 uid and channelName
        // its profile nickname, with the channel ids 5000 and 5001.
        HostStandIns.CHANNEL_LOVE_ROOM_API.smallLiveInfo.run {
            assertEquals(listOf<Any>(1007L, "Dee", 5000L, 5001L), listOf(volumeUid, channelName, topSid, subSid))
        }
        // Uids come back in seat order.
        assertEquals((1001L..1007L).toList(), call("native", "getAllVideoUids")?.value)

        // Pause and stop disable video. Start and resume re-enable it, which is seen only after
        // idle.
        val host = Instrumentation()
        host.callActivityOnPause(activity)
        host.callActivityOnStop(activity)
        assertEquals(false, view.videoEnabled)
        host.callActivityOnStart(activity)
        host.callActivityOnResume(activity)
        idle()
        assertEquals(true, view.videoEnabled)

        // Each status is pushed as one onLiveInfoStateUpdate in call order, with PLAYING as 2,
        // LOADING as 1 and STOPPED as 0.
        VideoPlayStatusEventHandler.getInstance().setVideoPlayStatus(VideoStreamInfo(1002L), VideoPlayStatus.PLAYING)
        VideoPlayStatusEventHandler.getInstance().setVideoPlayStatus(VideoStreamInfo(1003L), VideoPlayStatus.LOADING)
        VideoPlayStatusEventHandler.getInstance().setVideoPlayStatus(VideoStreamInfo(1004L), VideoPlayStatus.STOPPED)
        assertEquals(listOf(mapOf<String, Any>("state" to 2, "uid" to 1002L), mapOf<String, Any>("state" to 1, "uid" to 1003L), mapOf<String, Any>("state" to 0, "uid" to 1004L)),
            eventData("onLiveInfoStateUpdate"))
        // getLiveInfo answers the last pushed state. A uid with no status, such as 1999, answers
        // state 0.
        assertEquals(mapOf<String, Any>("uid" to 1003L, "state" to 1), call("native", "getLiveInfo", hashMapOf("uid" to 1003L))?.value)
        assertEquals(mapOf<String, Any>("uid" to 1999L, "state" to 0), call("native", "getLiveInfo", hashMapOf("uid" to 1999L))?.value)
        // Both answers read the handler's flags as set here.
        VideoPlayStatusEventHandler.getInstance().apply { allVideoStop = true; videoPlaying = false }
        assertEquals(listOf(true, false), listOf(call("native", "isAllVideoStop")?.value, call("native", "hasVideoPlaying")?.value))
    }

    @Test
    fun guestWhoLeavesIsStoppedAndShortLayoutsAreDropped() {
        call("native", "updateLocationInfos", layout())
        // Index 2 now holds 1008 and index 3 holds uid 0. Uid 0 is left out of the list, and 1002
        // and 1003 are gone from it.
        call("native", "updateLocationInfos", layout(2 to 1008L, 3 to 0L))
        assertEquals(listOf(1001L, 1008L, 1004L, 1005L, 1006L, 1007L), call("native", "getAllVideoUids")?.value)
        // A six-entry layout is dropped. The seats keep the previous assignment, with 1008 on seat
        // 1 and uid 0 on seat 2, while 1002 and 1003 have none.
        call("native", "updateLocationInfos", ArrayList(layout().take(6)))
        val seats = videoView().seats
        assertEquals(listOf(1, 2, null, null), listOf(seats[1008L], seats[0L], seats[1002L], seats[1003L]))
    }

    @Test
    fun layoutReachesTheRecreatedView() {
        // Detaching and reattaching the stream fragment rebuilds its view, and the next layout
        // must reach that new view.
        val streams = container.childFragmentManager
        val stream = streams.findFragmentById(R.id.love_stream_layer)!!
        streams.beginTransaction().detach(stream).commitNow()
        streams.beginTransaction().attach(stream).commitNow()
        call("native", "updateLocationInfos", layout(3 to 1009L))
        assertEquals(2, videoView().seats[1009L])
    }

    @Test
    fun screenshotOnlyWhileVideoPlays() {
        // The capture returns the video view's background only while the handler reports video
        // playing, and null otherwise.
        val capture = HostStandIns.CHANNEL_LOVE_ROOM_API.roomCapture
        VideoPlayStatusEventHandler.getInstance().videoPlaying = true
        call("native", "updateLocationInfos", layout())
        assertEquals(true, call("native", "hasVideoPlaying")?.value)
        assertSame(videoView().background, capture.capture())
        VideoPlayStatusEventHandler.getInstance().videoPlaying = false
        assertNull(capture.capture())
    }

    @Test
    fun volumeDisplaySwitchesAndVolumeEvents() {
        // An empty argument map turns a display off, just as an explicit false does.
        val api = MediaWrapper.triggerVideoApi()
        call("native", "enableCaptureVolumeDisplay", hashMapOf<String, Any>())
        call("native", "enableRenderVolumeDisplay", hashMapOf<String, Any>("enabled" to false))
        assertEquals(listOf(false, false), listOf(api.captureVolumeDisplay, api.renderVolumeDisplay))
        call("native", "enableCaptureVolumeDisplay", hashMapOf<String, Any>("enabled" to true))
        call("native", "enableRenderVolumeDisplay", hashMapOf<String, Any>("enabled" to true))
        assertEquals(listOf(true, true), listOf(api.captureVolumeDisplay, api.renderVolumeDisplay))

        // Only two updates reach Dart: 1002 at 60, and the own volume 40 under uid 1001. Neither
        // 1003 event appears.
        PluginBus.getDefault().post(OthersAudioVolumeEvent(1003L, 0))
        PluginBus.getDefault().post(OthersAudioVolumeEvent(1002L, 60))
        PluginBus.getDefault().post(OthersAudioVolumeEvent(1003L, 70))
        PluginBus.getDefault().post(SelfAudioVolumeEvent(40))
        idle()
        assertEquals(listOf(mapOf<String, Any>("uid" to 1002L, "volume" to 60), mapOf<String, Any>("uid" to 1001L, "volume" to 40)), eventData("onVolumeInfoUpdate"))
    }
}
