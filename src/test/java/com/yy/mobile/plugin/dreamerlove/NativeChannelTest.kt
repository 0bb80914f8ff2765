/*
 * Calls the native method channel the way Dart does and checks each answer against the host
 * objects in HostStandIns, or the effect left on them: posted bus events, share models, opened
 * URLs, counters and log lines. Host-side changes such as login, connectivity and the emotion
 * panel are fired through NotificationCenter or the plug-in bus, and are read back as Dart events
 * after idle. Tests that change static settings, like the env URI or the RxJava io scheduler,
 * restore them in finally so later tests see the defaults.
 */
package com.yy.mobile.plugin.dreamerlove

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import com.yy.android.sniper.api.event.EventApi
import com.yy.common.notification.NotificationCenter
import com.yy.core.HostStandIns
import com.yy.core.auth.IAuthNotify
import com.yy.core.channel.eventargs.ChannelChatEmotionStateChangeEventArgs
import com.yy.core.channel.eventargs.ChannelReportAudioEventArgs
import com.yy.core.channel.eventargs.ChannelReportPublicChatMessageEventArgs
import com.yy.core.channel.eventargs.ChannelReportUserEventArgs
import com.yy.core.network.IConnectivityClient
import com.yy.core.network.IConnectivityCore.ConnectivityState
import com.yy.core.revenue.bean.UserAccountResBean
import com.yy.mobile.PluginBus
import com.yy.mobile.framework.revenuesdk.gift.bean.AccountCurrencyInfo
import com.yy.mobile.plugin.dreamerlove.services.ServiceManager
import com.yy.mobile.plugin.dreamerlove.services.dependencies.UserInfoService
import com.yymobile.core.EnvUriSetting
import io.flutter.plugin.common.MethodChannel
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo

/** Dart's calls on the native method channel, from the reply or host effect back to the host stand-ins. */
class NativeChannelTest : HostFixture() {

    private val host = HostStandIns.CHANNEL_LOVE_ROOM_API

    /** What the plug-in posts on [bus] while [block] runs. */
    private fun posted(bus: PluginBus, block: () -> Unit): List<Any> {
        val seen = mutableListOf<Any>()
        // Subscribes for every event type, so anything posted on this bus during the block is
        // recorded.
        val d = bus.register(Any::class.java).subscribe { seen.add(it) }
        block()
        // Disposed before returning, so later posts do not land in this list.
        d.dispose()
        return seen
    }

    /**
     * Requests that open host UI are read from this bus, while reports go to
     * PluginBus.getDefault().
     */
    private fun pluginBus() = EventApi.getPluginBus("plugin_dreamerlove") as PluginBus

    private fun network(type: Int, subtype: Int = 0) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A negative type means no active network at all. Otherwise the network is connected with
        // the given type and subtype.
        shadowOf(cm).setActiveNetworkInfo(if (type < 0) null else
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED))
    }

    @Test
    fun loginAnswersFromHostAndSignInReachesDart() {
        HostStandIns.AUTH_CORE.apply { logined = true; userId = 1001L; token = "ticket-1001" }
        // Each query answers straight from AUTH_CORE.
        assertEquals(listOf(Reply(1001L), Reply(true), Reply("ticket-1001")),
            listOf("getUid", "isLogined", "getTicket").map { call("native", it) })
        val pages = HostStandIns.NAVIGATION_UTIL_API.loginPages
        // showLoginDlg answers null and opens exactly one host login page.
        assertEquals(Reply(null), call("native", "showLoginDlg"))
        assertEquals(pages + 1, HostStandIns.NAVIGATION_UTIL_API.loginPages)
        // The host's login success carries the new uid, which reaches Dart as onAuthStatusChange
        // after idle.
        NotificationCenter.INSTANCE.notifyObservers(IAuthNotify::class.java, "onLoginSucceed", 1002L)
        idle()
        assertEquals(listOf(mapOf("uid" to 1002L)), eventData("onAuthStatusChange"))
    }

    @Test
    fun platformInfoTellsEnvironmentVersionAndModel() {
        // This version name feeds getVersion, which prefixes it with a fixed string.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).versionName = "3.2.1"
        ShadowBuild.setModel("Pixel 9")
        try {
            // The test environment answers isDev true. The finally restores Product so that the
            // call below and later tests see the production setting.
            EnvUriSetting.uriSetting = EnvUriSetting.Test
            assertEquals(Reply(true), call("native", "isDev"))
        } finally {
            EnvUriSetting.uriSetting = EnvUriSetting.Product
        }
        assertEquals(Reply(false), call("native", "isDev"))
        assertEquals(Reply("YOUR_APP_ID3.2.1"), call("native", "getVersion"))
        assertEquals(Reply("Pixel 9"), call("native", "getSystemInfo"))
    }

    @Test
    fun reachabilityAnswersAndConnectivityChangePushesIt() {
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE)
        // A mobile network answers status 2. LTE gives type 3.
        assertEquals(Reply(mapOf("status" to 2, "type" to 3)), call("native", "getReachabilityInfo"))
        network(ConnectivityManager.TYPE_WIFI)
        // The notice carries the old and new states, and the pushed event reports status 1, type
        // 0, matching the Wi-Fi network made active above.
        NotificationCenter.INSTANCE.notifyObservers(IConnectivityClient::class.java, "onConnectivityChange",
            ConnectivityState.ConnectedViaMobile, ConnectivityState.ConnectedViaWifi)
        idle()
        assertEquals(listOf(mapOf("status" to 1, "type" to 0)), eventData("onReachabilityUpdate"))
    }

    @Test
    fun reachabilityNamesWwanTypeOnlyForKnownMobileClasses() {
        network(-1)
        // No active network answers status 0 and type 0.
        assertEquals(mapOf("status" to 0, "type" to 0), call("native", "getReachabilityInfo")?.value)
        // 2G, 3G, and a class the plug-in does not know (5G NR).
        for ((subtype, type) in listOf(TelephonyManager.NETWORK_TYPE_GPRS to 1, TelephonyManager.NETWORK_TYPE_UMTS to 2,
                TelephonyManager.NETWORK_TYPE_NR to 0)) {
            // Status stays 2, while type is 1 for GPRS, 2 for UMTS and 0 for NR.
            network(ConnectivityManager.TYPE_MOBILE, subtype)
            assertEquals(mapOf("status" to 2, "type" to type), call("native", "getReachabilityInfo")?.value)
        }
    }

    @Test
    fun publicChatReachesHostAndShowsItsChatView() {
        // ROOM_V2_CORE is shared across tests, and single() below needs exactly one message.
        HostStandIns.ROOM_V2_CORE.messages.clear()
        val spans = arrayListOf(
            hashMapOf<String, Any>("type" to 0, "text" to "hi", "textStyle" to hashMapOf("fontSize" to 14, "color" to "#ffffff")),
            hashMapOf<String, Any>("type" to 1, "imageUrl" to "http://img.example/heart.png"))
        val seen = posted(pluginBus()) {
            // A type 1 message with an Int senderUid, which is stored as a Long.
            call("native", "addPublicChatMsg", hashMapOf("type" to 1, "senderUid" to 1002, "senderName" to "Bo", "spans" to spans))
            assertEquals(Reply(null), call("native", "showInputView"))
        }
        val msg = HostStandIns.ROOM_V2_CORE.messages.single()
        // The message is stored with msgType 1000, not Dart's type 1.
        assertEquals(listOf(1000, 1002L, "Bo"), listOf(msg.msgType, msg.uid, msg.nickname))
        // Spans are stored as JSON under extra["data"], and the integer fontSize 14 is written as
        // 14.0.
        assertEquals("""[{"type":0,"text":"hi","textStyle":{"fontSize":14.0,"color":"#ffffff"}},""" +
            """{"type":1,"imageUrl":"http://img.example/heart.png"}]""", msg.extra["data"])
        assertEquals(listOf("ShowChannelChatInputEvent"), seen.map { it.javaClass.simpleName })

        var version: Any? = null
        // The public_screen_plugin channel answers getPlatformVersion with "Android" followed by
        // the OS release.
        messenger.dartInvokeMethod("public_screen_plugin", "getPlatformVersion", null, object : MethodChannel.Result {
            override fun success(result: Any?) { version = result }
            override fun error(code: String?, message: String?, details: Any?) {}
            override fun notImplemented() {}
        })
        assertEquals("Android ${android.os.Build.VERSION.RELEASE}", version)
        // The platform_public_chat factory hands back the host's own chat view, and attaching a
        // Flutter view marks that view attached.
        val view = container.engine!!.platformViewRegistry.createView(activity, "platform_public_chat", 1, null)
        val shown = view.view
        assertSame(host.chatView, shown)
        view.onFlutterViewAttached(View(activity))
        assertTrue(host.chatView.attached)
    }

    @Test
    fun publicChatAddsOnlyCustomMessagesAndKnownSpans() {
        HostStandIns.ROOM_V2_CORE.messages.clear()
        // A type 0 message adds nothing. A type 1 message keeps only known span types, so span
        // type 5 is dropped and the data is an empty array.
        call("native", "addPublicChatMsg", hashMapOf("type" to 0, "spans" to arrayListOf<Any>()))
        call("native", "addPublicChatMsg", hashMapOf("type" to 1, "spans" to arrayListOf(hashMapOf("type" to 5, "text" to "x"))))
        assertEquals("[]", HostStandIns.ROOM_V2_CORE.messages.single().extra["data"])
    }

    @Test
    fun hostPagesAndSheetsOpen() {
        HostStandIns.SHARE_CORE.shareModels.clear()
        HostStandIns.NAVIGATION_UTIL_API.openedUrls.clear()
        // Counters are read first, because the host objects are shared and only the increments are
        // checked.
        val quits = HostStandIns.PLUGIN_CHANNEL_CORE.quitCount
        val closes = host.closeChannelCount
        val seen = posted(pluginBus()) {
            call("native", "showShareSheet", hashMapOf("avatar" to "http://images.cdn.example/1002.jpg"))
            // Each of these answers null. Four calls in the batch post a UI event on the plug-in
            // bus, in call order, and the rest act on the host directly.
            listOf("showBottomMoreSheet", "roomMinimize", "gotoSubRoomListPage", "gotoRoomUserListPage", "gotoRechargePage")
                .forEach { assertEquals(Reply(null), call("native", it)) }
            call("native", "showWebPage", hashMapOf("link" to "http://web.example/help"))
        }
        assertEquals(listOf("ShowChannelShareEvent", "ShowChannelMoreMenuEvent", "ShowSmallRoomLiveEvent", "ShowSubChannelListEvent"),
            seen.map { it.javaClass.simpleName })
        val share = HostStandIns.SHARE_CORE.shareModels.single()
        // The avatar URL gets a fixed query suffix appended.
        assertEquals("http://images.cdn.example/1002.jpg?imageview/4/0/w/60/h/60/blur/1", share.imageUrl)
        // With the channel's topASid set, roomId is 5000 and no uid is added to the link.
        assertEquals("http://web.share.example/cg_sharepage/#/room?roomId=5000", share.url)
        // The batch closes the host channel once and quits the plug-in channel once.
        assertEquals(closes + 1, host.closeChannelCount)
        assertEquals(quits + 1, HostStandIns.PLUGIN_CHANNEL_CORE.quitCount)
        assertEquals(listOf("http://web.example/help"), HostStandIns.NAVIGATION_UTIL_API.openedUrls)
    }

    @Test
    fun shareFallsBackToChannelLogoSubChannelAndCompere() {
        HostStandIns.SHARE_CORE.shareModels.clear()
        host.currentChannelLogo = "http://images.cdn.example/logo.png"
        // With topASid 0, the sub channel 5001 becomes the room id and the uid 1007 is added to
        // the link.
        channel.topASid = 0L
        // Loads profile 1007 into the user-info service before the share is built.
        ServiceManager.instance.getService(UserInfoService::class.java)!!.loadUserInfo(1007L)
        // An avatar that is not a URL falls back to the channel logo set above.
        call("native", "showShareSheet", hashMapOf("avatar" to "no image"))
        val share = HostStandIns.SHARE_CORE.shareModels.single()
        assertEquals("http://images.cdn.example/logo.png", share.imageUrl)
        assertEquals("快来房间[5001]牵手你最喜欢的主播吧", share.text)
        assertEquals("http://web.share.example/cg_sharepage/#/room?uid=1007&roomId=5001", share.url)
    }

    @Test
    fun userInfoQueriesAnswerFromHostProfiles() {
        // An Int uid is answered with yyuid as a Long, plus nickname and avatarUrl.
        val one = call("native", "queryUserInfo", 1002)?.value as Map<*, *>
        assertEquals(listOf(1002L, "Bo", "http://img.example/1002.png"), listOf(one["yyuid"], one["nickname"], one["avatarUrl"]))
        val batch = call("native", "batchQueryUserInfo", arrayListOf<Number>(1003, 1002))?.value as Map<*, *>
        // The batch map keeps the request order, 1003 before 1002.
        assertEquals(listOf(1003L, 1002L), batch.keys.toList())
        assertEquals(listOf("Cy", "Bo"), batch.values.map { (it as Map<*, *>)["nickname"] })
        // An unknown uid answers null alone, and an empty map in a batch.
        assertEquals(listOf(Reply(null), Reply(emptyMap<Long, Any>())),
            listOf(call("native", "queryUserInfo", 1999), call("native", "batchQueryUserInfo", arrayListOf<Number>(1999))))
    }

    /**
     * Host revenue-core accounts and SDK accounts are separate types, and the balance answer draws
     * on both.
     */
    private fun account(type: Int, amount: Long) = UserAccountResBean.AccountListBean().apply { currencyType = type; this.amount = amount }
    private fun sdkAccount(type: Int, amount: Long) = AccountCurrencyInfo().apply { currencyType = type; this.amount = amount }

    @Test
    fun balanceRepliesWithTheSdkDiamondsScaled() {
        HostStandIns.REVENUE_UI_SERVICE.accountResult.accountList = mutableListOf(sdkAccount(1, 9), sdkAccount(4, 1234))
        HostStandIns.REVENUE_CORE.account.accountList = mutableListOf(account(4, 0), account(1, 50), account(2, 7))
        // Runs io work on the calling thread so the reply exists when call returns. The handler is
        // reset in finally.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            // Type 4 comes from the SDK, scaled so that 1234 becomes 12.34, and the host's own
            // type 4 entry of 0 is ignored. Host type 1 becomes 50.0 and type 2 stays the Long 7,
            // with type 4 listed first.
            assertEquals(Reply(listOf(mapOf("currencyType" to 4, "balance" to 12.34), mapOf("currencyType" to 1, "balance" to 50.0),
                mapOf<String, Any>("currencyType" to 2, "balance" to 7L))), call("native", "queryBalance"))
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
    }

    @Test
    fun balanceFailsWithoutSdkDiamondAccount() {
        HostStandIns.REVENUE_UI_SERVICE.accountResult.accountList = mutableListOf(sdkAccount(1, 9))
        // With no type 4 SDK account the call fails with code "-1".
        assertEquals(Reply("queryCurrencyBalanceYB failure", "-1"), call("native", "queryBalance"))
    }

    @Test
    fun dartLogsLandAtTheirLevel() {
        val levels = listOf("verbose", "debug", "info", "warn", "error")
        // Each level name is also a method name, and every message is logged under the tag
        // LoveFlutter as "[tag]msg".
        levels.forEach { assertEquals(Reply(null), call("native", it, hashMapOf("tag" to "Seat", "msg" to it))) }
        val logs = ShadowLog.getLogsForTag("LoveFlutter")
        // The levels map one to one onto android.util.Log priorities.
        assertEquals(listOf(Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR), logs.map { it.type })
        assertEquals(levels.map { "[Seat]$it" }, logs.map { it.msg })
    }

    @Test
    fun reportsReachHostBus() {
        val seen = posted(PluginBus.getDefault()) {
            // Report type 1 becomes a chat report carrying the text, type 0 a user report and type
            // 2 an audio report. Type 9 yields none of these.
            call("native", "report", hashMapOf("type" to 1, "reportedUid" to 1002, "text" to "spam"))
            call("native", "report", hashMapOf("type" to 0, "reportedUid" to 1003))
            call("native", "report", hashMapOf("type" to 2, "reportedUid" to 1002))
            call("native", "report", hashMapOf("type" to 9, "reportedUid" to 1001))
        }.mapNotNull {
            // Any other posted event maps to null and is dropped, so only report events are
            // compared.
            when (it) {
                is ChannelReportPublicChatMessageEventArgs -> "chat ${it.reportedUid} ${it.text}"
                is ChannelReportUserEventArgs -> "user ${it.reportedUid}"
                is ChannelReportAudioEventArgs -> "audio ${it.reportedUid}"
                else -> null
            }
        }
        assertEquals(listOf("chat 1002 spam", "user 1003", "audio 1002"), seen)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun keyboardHeightFollowsEmotionPanelInDp() {
        // At xhdpi, density 2, a 300 px panel answers 150.0 dp. A closed panel answers 0.0.
        PluginBus.getDefault().post(ChannelChatEmotionStateChangeEventArgs(300, true))
        assertEquals(Reply(150.0), call("native", "getKeyboardHeight"))
        PluginBus.getDefault().post(ChannelChatEmotionStateChangeEventArgs(0, false))
        assertEquals(Reply(0.0), call("native", "getKeyboardHeight"))
    }
}
