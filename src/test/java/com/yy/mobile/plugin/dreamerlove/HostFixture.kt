/*
 * Base class that brings the host and the plug-in up before each test and down after it, and plays
 * the Dart side. call sends a method call and runs the main looper for the reply, the event
 * channels record into events, and eventData picks events out by name. Subclasses can only use
 * activity, container and messenger after startHost has run.
 */
package com.yy.mobile.plugin.dreamerlove

import android.os.Looper
import android.support.v4.app.FragmentActivity
import com.yy.common.notification.NotificationCenter
import com.yy.core.HostStandIns
import com.yy.core.channel.ChannelInfo
import com.yy.core.channel.eventargs.ChannelTemplateIdChangeEventArgs
import com.yy.core.ent.peiwan.function.IRoomClient
import com.yy.core.profile.UserInfo
import com.yy.mobile.PluginBus
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.dreamerlove.ui.ChannelLoveContainer
import com.yy.peiwan.util.GlobleActivityManager
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkClient
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test fixture: does the host's part as the example host does (user 1001 signed in, channel 5000/5001 with
 * template "1", users 1001-1003), shows the container, starts the template, and plays the Dart side.
 */
@RunWith(RobolectricTestRunner::class)
abstract class HostFixture {

    /** What Dart got back from a call: the success value, or the error code, or NOT_IMPLEMENTED. */
    data class Reply(val value: Any?, val error: String? = null)

    /**
     * Set in startHost; reading them before that throws UninitializedPropertyAccessException.
     */
    lateinit var activity: FragmentActivity
    lateinit var container: ChannelLoveContainer
    lateinit var messenger: BinaryMessenger
    /**
     * The one ChannelInfo used both to join in startHost and to leave in stopHost.
     */
    val channel = ChannelInfo().apply { topASid = 5000L; subSid = 5001L; channelName = "Love room"; templateid = "1" }
    /** Events that arrived on the event channels, as "native", "session" or "service" to {eventName, eventData}. */
    val events = mutableListOf<Pair<String, Map<*, *>>>()

    @Before
    fun startHost() {
        BasicConfig.getInstance().appContext = RuntimeEnvironment.getApplication()
        // The auth, room and profile values set next are what the native calls answer with, e.g.
        // getUid gives 1001.
        HostStandIns.install()
        HostStandIns.AUTH_CORE.apply { logined = true; userId = 1001L; token = "ticket-1001" }
        HostStandIns.ROOM_V2_CORE.apply { sid = 5000L; subSid = 5001L; channelInfo = channel }
        listOf(1001L to "Ann", 1002L to "Bo", 1003L to "Cy").forEach { (id, name) ->
            HostStandIns.PROFILE_CORE.users[id] = UserInfo().apply { uid = id; nick = name; avatar = "http://img.example/$id.png" }
        }
        LiveTemplateLife.INSTANCE.init()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        GlobleActivityManager.currentActivity = activity
        LiveTemplateLife.INSTANCE.startMain(activity)
        container = HostStandIns.CHANNEL_LOVE_ROOM_API.componentContainer as ChannelLoveContainer
        // commitNow runs ChannelLoveContainer.onCreate before returning, so engine!! below is
        // non-null.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, container).commitNow()
        messenger = container.engine!!.dartExecutor.binaryMessenger
        for (name in listOf("native", "session", "service")) {
            // Each event arrives as a map with eventName and eventData, which eventData() unpacks.
            messenger.dartListen("com.yy.plugins.flutter/${name}_eventchannel", null) { events.add(name to it as Map<*, *>) }
        }
        // Listeners are attached first, so events the join and the template id cause are in events
        // from the start.
        ICoreManagerBase.notifyClients(IChannelLinkClient::class.java, "onJoinChannelSuccessV2", channel, false)
        PluginBus.getDefault().post(ChannelTemplateIdChangeEventArgs("1"))
    }

    @After
    fun stopHost() {
        // Teardown runs in reverse: leave the channel, destroy the container, then startDestroy
        // and unInit to pair startMain and init.
        NotificationCenter.INSTANCE.notifyObservers(IRoomClient::class.java, "leaveCurrentChannel", channel)
        activity.supportFragmentManager.beginTransaction().remove(container).commitNow()
        LiveTemplateLife.INSTANCE.startDestroy()
        LiveTemplateLife.INSTANCE.unInit()
    }

    /**
     * Runs every task queued on the main looper, so posted replies and events are delivered.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Dart calls [method] on the named method channel; the main looper is run so that late replies arrive. */
    fun call(name: String, method: String, arguments: Any? = null): Reply? {
        // Stays null when nothing answers even after idle, so a null return means no reply at all.
        var reply: Reply? = null
        messenger.dartInvokeMethod("com.yy.plugins.flutter/${name}_methodchannel", method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { reply = Reply(result) }
            // For an error the message goes in value and the code in error.
            override fun error(code: String?, message: String?, details: Any?) { reply = Reply(message, code) }
            override fun notImplemented() { reply = Reply(null, "NOT_IMPLEMENTED") }
        })
        idle()
        return reply
    }

    /** The eventData of each event of that name that arrived, in order. */
    fun eventData(eventName: String): List<Any?> = events.map { it.second }.filter { it["eventName"] == eventName }.map { it["eventData"] }
}
