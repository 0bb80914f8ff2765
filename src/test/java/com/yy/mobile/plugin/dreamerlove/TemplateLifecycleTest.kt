/*
 * Drives the plug-in's template lifecycle through the three host paths it listens on: joins as
 * IChannelLinkClient notifications, template-id changes on the PluginBus, and leaves through
 * NotificationCenter. TemplateLifecycleTest counts the events the fixture records for Dart.
 * TemplateGateTest registers its own listener and checks the exact order of starts and destroys.
 * Both classes share LiveTemplateLife.INSTANCE, so TemplateGateTest re-initialises it and runs
 * clean() before and after every test.
 */
package com.yy.mobile.plugin.dreamerlove

import android.app.Activity
import android.support.v4.app.FragmentActivity
import com.yy.common.notification.NotificationCenter
import com.yy.core.HostStandIns
import com.yy.core.channel.ChannelInfo
import com.yy.core.channel.eventargs.ChannelTemplateIdChangeEventArgs
import com.yy.core.ent.peiwan.function.IRoomClient
import com.yy.mobile.PluginBus
import com.yy.mobile.config.BasicConfig
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

private val life = LiveTemplateLife.INSTANCE
/**
 * With subChannelChange true, the join counts as a sub-channel switch, which the tests expect to
 * destroy a live template.
 */
private fun join(channel: ChannelInfo, subChannelChange: Boolean = false) =
    ICoreManagerBase.notifyClients(IChannelLinkClient::class.java, "onJoinChannelSuccessV2", channel, subChannelChange)
/**
 * Of the ids used here, "1" is the one the tests expect to start a template; "99" is refused and
 * "" starts nothing.
 */
private fun templateId(id: String) = PluginBus.getDefault().post(ChannelTemplateIdChangeEventArgs(id))
private fun leave(channel: ChannelInfo) = NotificationCenter.INSTANCE.notifyObservers(IRoomClient::class.java, "leaveCurrentChannel", channel)

/** The template lifecycle as the host joins it: Dart hears the template start, a sub-channel change and the leave. */
class TemplateLifecycleTest : HostFixture() {

    @Test
    fun dartHearsTemplateCreateAndDestroy() {
        // The fixture hands over a live template with one create already sent, so both counts
        // climb from there.
        assertTrue(life.isTemplateLive())
        assertEquals(1, eventData("onTemplateCreate").size)
        join(channel, true)
        assertEquals(1, eventData("onTemplateDestroy").size)
        templateId("1")
        assertEquals(2, eventData("onTemplateCreate").size)
        leave(channel)
        assertEquals(2, eventData("onTemplateDestroy").size)
        assertFalse(life.isTemplateLive())
    }
}

/** The gate, driven by host events alone with a listener of the test's own. */
@RunWith(RobolectricTestRunner::class)
class TemplateGateTest {
    private val calls = mutableListOf<String>()
    private val listener = object : TemplateLifecycleListener {
        override fun onTemplateStart() { calls.add("start") }
        override fun onTemplateDestroy() { calls.add("destroy") }
    }
    private val channel = ChannelInfo().apply { topASid = 5000L; subSid = 5001L; templateid = "1" }
    private lateinit var activity: Activity

    @Before
    fun reset() {
        BasicConfig.getInstance().appContext = RuntimeEnvironment.getApplication()
        HostStandIns.install()
        life.unInit()
        life.init()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Runs before the listener is added, so nothing the reset itself triggers lands in calls.
        clean()
        life.addLifecycleListener(listener)
    }

    /** From any state: out of the channel, page closed, no id, latch open. */
    private fun clean() { leave(channel); life.startMain(activity); life.startDestroy() }

    @After
    fun stop() { clean(); life.unInit() }

    @Test
    fun startsOnlyInChannelStartedAndOnSupportedTemplate() {
        // The page stays open from here on, so the first checks vary only the channel and the id.
        life.startMain(activity)
        templateId("1")
        assertEquals(listOf<String>(), calls) // not in a channel
        join(channel)
        templateId("99")
        assertEquals(listOf<String>(), calls) // unsupported id
        join(channel)
        templateId("")
        templateId("1")
        assertEquals(listOf("start"), calls) // an empty id left the latch open
        assertTrue(life.isTemplateLive())
        templateId("1")
        NotificationCenter.INSTANCE.notifyObservers(IRoomClient::class.java, "onChannelChanged", channel)
        assertEquals(listOf("start"), calls) // latched: no second start

        // Back to the clean() state with calls emptied; the rest checks that being in the channel
        // does not start a template until the page opens.
        leave(channel); life.startDestroy(); calls.clear()
        join(channel)
        NotificationCenter.INSTANCE.notifyObservers(IRoomClient::class.java, "onChannelChanged", channel)
        assertEquals(listOf<String>(), calls) // page not open yet
        life.startMain(activity)
        assertEquals(listOf("start"), calls) // the deferred start
    }

    @Test
    fun subChannelChangeAndLeaveDestroy() {
        life.startMain(activity)
        join(channel)
        templateId("1")
        // A sub-channel switch destroys, and the same id afterwards starts a new template.
        join(channel, true)
        assertFalse(life.isTemplateLive())
        templateId("1")
        assertEquals(listOf("start", "destroy", "start"), calls)
        leave(channel)
        // Once out of the channel, a supported id starts nothing, so only the leave's destroy is
        // added.
        templateId("1")
        assertEquals(listOf("start", "destroy", "start", "destroy"), calls)
        assertFalse(life.isTemplateLive() || life.isInChannel())
    }

    @Test
    fun pageClosedBeforeLeaveStillDestroysAndNextRoomStarts() {
        life.startMain(activity)
        join(channel)
        templateId("1")
        // The page closes before the leave, yet the expected list holds a single destroy across
        // both, and the next room starts once its page opens.
        life.startDestroy()
        leave(channel)
        join(channel)
        life.startMain(activity)
        assertEquals(listOf("start", "destroy", "start"), calls)
    }
}
