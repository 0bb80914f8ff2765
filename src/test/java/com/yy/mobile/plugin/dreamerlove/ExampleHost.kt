/*
 * Runs the plug-in end to end under Robolectric without asserting anything. It sets up the host's
 * signed-in user, channel and profiles, opens the love-room container and listens on the three
 * event channels. It then makes one call of each kind the Dart side makes, pushes host events and
 * tears everything down, printing every reply and event. HostFixture repeats the same setup for
 * the tests.
 */
package com.yy.mobile.plugin.dreamerlove

import android.os.Looper
import android.support.v4.app.FragmentActivity
import com.yy.common.notification.NotificationCenter
import com.yy.core.HostStandIns
import com.yy.core.auth.IAuthNotify
import com.yy.core.channel.ChannelInfo
import com.yy.core.channel.eventargs.ChannelTemplateIdChangeEventArgs
import com.yy.core.ent.peiwan.function.IRoomClient
import com.yy.core.profile.UserInfo
import com.yy.mobile.PluginBus
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.dreamerlove.ui.ChannelLoveContainer
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.VideoPlayStatusEventHandler
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoStreamInfo
import com.yy.mobile.sdkwrapper.yylive.events.MicStatusEventArgs
import com.yy.mobile.sdkwrapper.yylive.events.MicUpdateEventArgs
import com.yy.mobile.sdkwrapper.yylive.media.event.OthersAudioVolumeEvent
import com.yy.peiwan.util.GlobleActivityManager
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkClient
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The example host: does the host app's part for the plug-in under Robolectric, then plays the Dart side.
 * Started by the README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleHost {

    @Test
    fun run() {
        // The host's state: a logged-in user, a channel and a few users.
        BasicConfig.getInstance().appContext = RuntimeEnvironment.getApplication()
        HostStandIns.install()
        HostStandIns.AUTH_CORE.apply { logined = true; userId = 1001L; token = "ticket-1001" }
        // templateid "1" is the id RoomTemplateType.YYLoveRoom carries, so the channel's template
        // is one the plug-in supports.
        val channel = ChannelInfo().apply { topASid = 5000L; subSid = 5001L; channelName = "Love room"; templateid = "1" }
        HostStandIns.ROOM_V2_CORE.apply { sid = 5000L; subSid = 5001L; channelInfo = channel }
        // 1007 is included because updateLocationInfos below sends uids 1001 to 1007.
        listOf(1001L to "Ann", 1002L to "Bo", 1003L to "Cy", 1007L to "Dee").forEach { (id, name) ->
            HostStandIns.PROFILE_CORE.users[id] = UserInfo().apply { uid = id; nick = name; avatar = "http://img.example/$id.png" }
        }

        // The host loads the plug-in and opens its live-room page.
        LiveTemplateLife.INSTANCE.init()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        GlobleActivityManager.currentActivity = activity
        LiveTemplateLife.INSTANCE.startMain(activity)
        // Read after startMain; commitNow runs ChannelLoveContainer.onCreate at once, so engine is
        // set before it is used below.
        val container = HostStandIns.CHANNEL_LOVE_ROOM_API.componentContainer as ChannelLoveContainer
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, container).commitNow()

        // Dart listens on the three event channels.
        val messenger = container.engine!!.dartExecutor.binaryMessenger
        // Listening starts before the join and the template id, so the events those cause are
        // printed too.
        for (name in listOf("native", "session", "service")) {
            messenger.dartListen("com.yy.plugins.flutter/${name}_eventchannel", null) { println("event on $name: $it") }
        }

        // The host joins the channel and learns its template id: the template starts.
        ICoreManagerBase.notifyClients(IChannelLinkClient::class.java, "onJoinChannelSuccessV2", channel, false)
        PluginBus.getDefault().post(ChannelTemplateIdChangeEventArgs("1"))

        // Dart calls the plug-in.
        fun call(name: String, method: String, arguments: Any? = null) =
            messenger.dartInvokeMethod("com.yy.plugins.flutter/${name}_methodchannel", method, arguments, object : MethodChannel.Result {
                override fun success(result: Any?) = println("$name.$method -> $result")
                override fun error(code: String?, message: String?, details: Any?) = println("$name.$method -> error $code $message")
                override fun notImplemented() = println("$name.$method -> not implemented")
            })
        call("native", "getUid")
        call("native", "isLogined")
        call("native", "getTicket")
        call("native", "channelId")
        call("native", "getReachabilityInfo")
        // queryUserInfo answers through its Result while getUid answers with its return value, the
        // two shapes FlutterMethodHandlerReflectHelper handles.
        call("native", "queryUserInfo", 1002L)
        call("native", "batchQueryUserInfo", arrayListOf<Number>(1002L, 1003L))
        // Seven entries: entry i has uid 1000+i and a 90×120 rect at left 10·i and top 20, so
        // entry 7 is uid 1007 at left 70.
        call("native", "updateLocationInfos", ArrayList((1..7).map { i ->
            hashMapOf<String, Any>("index" to i, "uid" to 1000L + i,
                "rect" to hashMapOf("left" to 10.0 * i, "top" to 20.0, "width" to 90.0, "height" to 120.0))
        }))
        // Runs what the plug-in queued on the main looper, so getAllVideoUids sees the locations
        // just sent.
        shadowOf(Looper.getMainLooper()).idle()
        call("native", "getAllVideoUids")
        // No handler method has this name, so FlutterMethodHandlerReflectHelper answers not
        // implemented.
        call("native", "noSuchMethod")
        call("session", "querySubChanInfo", hashMapOf<String, Number>("subSid" to 0))
        call("session", "getMicMode")
        call("service", "subscribeApp", hashMapOf("appIds" to arrayListOf<Number>(15, 16)))

        // The host pushes events: sign-in, volume, play state, mic list.
        NotificationCenter.INSTANCE.notifyObservers(IAuthNotify::class.java, "onLoginSucceed", 1001L)
        PluginBus.getDefault().post(OthersAudioVolumeEvent(1002L, 60))
        // The play state is set for uid 1002's stream, the same user whose volume was just posted.
        VideoPlayStatusEventHandler.getInstance().setVideoPlayStatus(VideoStreamInfo(1002L), VideoPlayStatus.PLAYING)
        // sid 5000, event type 2 and mics 1002 and 1003 are the values BeanMapTest turns into a
        // ChannelMicQueue map.
        PluginBus.getDefault().post(MicUpdateEventArgs(MicStatusEventArgs(5000L, 2, listOf(1002L, 1003L))))
        // Runs the main looper so the events posted above reach the listeners before teardown.
        shadowOf(Looper.getMainLooper()).idle()

        // The host leaves the channel and closes the page.
        NotificationCenter.INSTANCE.notifyObservers(IRoomClient::class.java, "leaveCurrentChannel", channel)
        // Removing the container runs its onDestroy, which unbinds the channels; startDestroy
        // follows as the counterpart of startMain.
        activity.supportFragmentManager.beginTransaction().remove(container).commitNow()
        LiveTemplateLife.INSTANCE.startDestroy()
        // smallLiveInfo may be null, in which case null is printed.
        println("host recorded: small live info uid ${HostStandIns.CHANNEL_LOVE_ROOM_API.smallLiveInfo?.volumeUid}")
    }
}
