/*
 * Answers Flutter method-channel calls on the native side by looking up a service in
 * ServiceManager.instance on every call and forwarding the arguments or the service's answer.
 * Values go back as plain maps, lists and primitives that the channel codec can encode, with
 * BeanMapUtils converting beans in both directions. When a service is missing, calls do nothing or
 * return fixed defaults such as false, 0, an empty string or an empty collection, instead of
 * failing. The balance and user-info queries answer asynchronously by completing the
 * MethodChannel.Result from a service callback. The five log methods route Flutter log entries
 * through Logger under one shared tag.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.channel.nativechannel

import com.zalsaza.utils.FP
import com.yy.core.revenue.bean.UserAccountResBean
import com.yy.mobile.plugin.dreamerlove.services.ServiceManager
import com.yy.mobile.plugin.dreamerlove.services.bean.FlutterUserInfo
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ChannelService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ChatService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.CommonService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.LoginService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.NavigateService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.NetworkService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.PlatformService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ReportAudioModel
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ReportBaseModel
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ReportPubicChatModel
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ReportService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ReportType
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ReportUserModel
import com.yy.mobile.plugin.dreamerlove.services.dependencies.RevenueService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.StreamService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.UserInfoService
import com.yy.mobile.plugin.dreamerlove.util.BeanMapUtils
import com.yy.mobile.util.log.Logger

import io.flutter.plugin.common.MethodChannel

/**
 * Keeps no state apart from logTag, so a service registered or removed later is picked up on the
 * next call.
 */
class NativeMethodHandlerImpl : NativeMethodHandler {
    private val logTag = "LoveFlutter"
    /**
     * Widens the Long from getLoginUid to Number, which gives 0 when LoginService is absent.
     */
    override fun getUid(): Number {
        return getLoginUid()
    }

    override fun isDev(): Boolean {
        return ServiceManager.instance.getService(PlatformService::class.java)?.isDev() ?: false
    }

    override fun getVersion(): String? {
        // Gives an empty string rather than null when PlatformService is absent, even though the
        // declared type allows null.
        return ServiceManager.instance.getService(PlatformService::class.java)?.getAppVersion() ?: ""
    }

    override fun isLogined(): Boolean {
        return ServiceManager.instance.getService(LoginService::class.java)?.isLoggedIn() ?: false
    }

    /**
     * Not part of NativeMethodHandler, since it has no override, and it is the source that getUid
     * reads.
     */
    fun getLoginUid(): Long {
        return ServiceManager.instance.getService(LoginService::class.java)?.getLoginUid() ?: 0
    }

    override fun getTicket(): String {
        return ServiceManager.instance.getService(LoginService::class.java)?.getLoginToken() ?: ""
    }

    override fun getSystemInfo(): String? {
        return ServiceManager.instance.getService(PlatformService::class.java)?.getDeviceModel() ?: ""
    }

    override fun showLoginDlg() {
        ServiceManager.instance.getService(LoginService::class.java)?.showLoginDialog()
    }

    /**
     * Gives an empty, non-null map without ChannelService; otherwise sid, ssid and asid are
     * filled, for example {sid=100, ssid=100, asid=5}.
     */
    override fun channelId(): Map<String, Long>? {
        val map = HashMap<String, Long>()
        ServiceManager.instance.getService(ChannelService::class.java)?.run {
            map["sid"] = getChannelId()
            map["ssid"] = getSubChannelId()
            map["asid"] = getTopAsid()
            // getChannelId and getSubChannelId are called a second time here for the log, so the
            // logged values come from separate calls to the service.
            Logger.logFormat("NativeMethodHandlerImpl", "channelId called, sid:%s ssid:%s", getChannelId(), getSubChannelId())
        }
        return map
    }

    /**
     * The result is answered through the callback, or with an empty list when RevenueService is absent.
     */
    override fun queryBalance(result: MethodChannel.Result) {
        ServiceManager.instance.getService(RevenueService::class.java)?.run {
            this.queryCurrencyBalance(object : RevenueService.OnQueryCurrencyBalanceResult {
                override fun onBalanceLoaded(accounts: List<UserAccountResBean.AccountListBean>?) {
                    val flutterBalanceList = ArrayList<Any>()
                    // A null account list still succeeds, with an empty list and not an error.
                    if (accounts != null) {
                        for (balance: UserAccountResBean.AccountListBean in accounts) {
                            val flutterBalanceInfo = LinkedHashMap<String, Any>()
                            flutterBalanceInfo["currencyType"] = balance.currencyType
                            // Type 4 amounts are divided by 100 and type 1 amounts are widened to
                            // Double, while other types keep the raw amount. For example, amount
                            // 250 gives 2.5 for type 4, 250.0 for type 1 and 250 otherwise.
                            if (balance.currencyType == 4) {
                                flutterBalanceInfo["balance"] = balance.amount.toDouble() / 100
                            } else if (balance.currencyType == 1) {
                                flutterBalanceInfo["balance"] = balance.amount.toDouble()
                            } else {
                                flutterBalanceInfo["balance"] = balance.amount
                            }
                            flutterBalanceList.add(flutterBalanceInfo)
                        }
                    }
                    Logger.debug("NativeMethodHandlerImpl", "queryBalance success balance :${flutterBalanceList}")
                    result.success(flutterBalanceList)
                }

                override fun onBalanceQueryFailed(code: Int, failReason: String) {
                    Logger.debug("NativeMethodHandlerImpl", "queryBalance onFail")
                    // The numeric failure code becomes the string error code that Flutter
                    // receives.
                    result.error(code.toString(), failReason, null)
                }
            })
        } ?: result.success(ArrayList<Any>())
    }

    override fun gotoRechargePage() {
        ServiceManager.instance.getService(NavigateService::class.java)?.quitChannel()
    }

    override fun updateLocationInfos(argument: ArrayList<HashMap<String, Any>>) {
        Logger.info("NativeMethodHandlerImpl", "updateLocationInfos argument: ${argument}")
        // The same list goes first to StreamService and then to CommonService, and each one is
        // skipped on its own if absent.
        ServiceManager.instance.getService(StreamService::class.java)?.updateLocationInfos(argument)
        ServiceManager.instance.getService(CommonService::class.java)?.updateLoveRoomSmallLiveInfo(argument)
    }

    override fun enableRenderVolumeDisplay(argument: HashMap<String, Any>) {
        ServiceManager.instance.getService(StreamService::class.java)?.enableRenderVolumeDisplay(argument)
    }

    override fun enableCaptureVolumeDisplay(argument: HashMap<String, Any>) {
        ServiceManager.instance.getService(StreamService::class.java)?.enableCaptureVolumeDisplay(argument)
    }

    override fun setHollowRect(argument: HashMap<String, Any>) {
        ServiceManager.instance.getService(StreamService::class.java)?.setHollowRect(argument)
    }

    override fun gotoRoomUserListPage() {
        ServiceManager.instance.getService(NavigateService::class.java)?.closeChannel()
    }

    override fun gotoSubRoomListPage() {
        ServiceManager.instance.getService(NavigateService::class.java)?.showSubChannelList()
    }

    override fun showShareSheet(argument: HashMap<String, Any>) {
        ServiceManager.instance.getService(CommonService::class.java)?.showShareSheet(argument)
    }

    override fun showBottomMoreSheet() {
        ServiceManager.instance.getService(CommonService::class.java)?.showBottomMoreSheet()
    }

    override fun getAllVideoUids(): MutableList<*>? {
        // Falls back to an empty list, so Flutter never receives null here.
        return ServiceManager.instance.getService(StreamService::class.java)?.getAllVideoUids() ?: ArrayList<Any?>()
    }

    override fun getLiveInfo(argument: HashMap<String, Any>): HashMap<String, Any> {
        // Reading through toString accepts an Int, a Long or a numeric String. A missing uid
        // becomes "null", which makes toLong throw NumberFormatException.
        val uid = argument["uid"].toString().toLong()
        // Stays an empty map unless StreamService exists, in which case its answer replaces it.
        var result = HashMap<String, Any>()
        ServiceManager.instance.getService(StreamService::class.java)?.let {
            result = it.getLiveInfo(uid)
        }
        Logger.info("NativeMethodHandlerImpl", "getLiveInfo: argument:$argument; result: $result")
        return result
    }

    override fun isAllVideoStop(): Boolean {
        // Defaults to true when StreamService is absent, and hasVideoPlaying below to false.
        return ServiceManager.instance.getService(StreamService::class.java)?.isAllVideoStop() ?: true
    }

    override fun hasVideoPlaying(): Boolean {
        return ServiceManager.instance.getService(StreamService::class.java)?.hasVideoPlaying() ?: false
    }

    override fun queryUserInfo(uid: Number, result: MethodChannel.Result) {
        ServiceManager.instance.getService(UserInfoService::class.java)?.run {
            // Flutter may deliver a uid as Int or Long, so it is normalised to Long before the
            // lookup.
            fetchSingleUserInfo(uid.toLong(), object : UserInfoService.OnSingleUserInfoListener {
                override fun onSingleUserInfoLoaded(info: FlutterUserInfo?) {
                    // A null info answers null, so the caller's future still completes.
                    result.success(info?.let { BeanMapUtils.toMap(it) })
                }
            })
        } ?: result.success(null)
    }

    override fun batchQueryUserInfo(uidList: ArrayList<Number>, result: MethodChannel.Result) {
        ServiceManager.instance.getService(UserInfoService::class.java)?.run {
            // Each Number id is converted to Long, whichever boxed type the codec produced.
            fetchUsersInfo(uidList.map { it.toLong() }, object : UserInfoService.OnUsersInfoUpdateListener {
                override fun onUsersInfoLoaded(infos: List<FlutterUserInfo>?) {
                    // An empty or null list, like a missing service, answers an empty map.
                    if (!FP.empty(infos)) {
                        // Results are keyed by yyuid, so a repeated yyuid keeps only the last
                        // info, and the LinkedHashMap keeps the order the service returned.
                        val map = LinkedHashMap<Long, HashMap<String, Any?>>()
                        infos?.forEach {
                            map[it.yyuid] = BeanMapUtils.toMap(it)
                        }
                        result.success(map)
                    } else {
                        result.success(HashMap<Long, Any>())
                    }
                }
            })
        } ?: result.success(HashMap<Long, Any>())
    }

    /**
     * The argument map goes to UserInfoService unchanged, which means its keys must match what
     * that service expects.
     */
    override fun showUserCard(argument: HashMap<String, Any>) {
        Logger.debug("NativeMethodHandlerImpl", "showUserCard argument: ${argument}")
        ServiceManager.instance.getService(UserInfoService::class.java)?.showUserCard(argument)
    }

    override fun showInputView() {
        ServiceManager.instance.getService(ChatService::class.java)?.showInputView()
    }

    override fun addPublicChatMsg(argument: HashMap<String, Any>) {
        // The argument map is sent as a chat message unchanged, and nothing is sent without
        // ChatService.
        ServiceManager.instance.getService(ChatService::class.java)?.sendChatMessage(argument)
    }

    override fun showWebPage(argument: HashMap<String, Any>) {
        // A missing "link" key turns into the text "null" through toString().
        val url = argument["link"].toString()
        ServiceManager.instance.getService(NavigateService::class.java)?.openUrl(url)
    }

    override fun roomMinimize() {
        Logger.debug("NativeMethodHandlerImpl", "roomMinimize")
        ServiceManager.instance.getService(CommonService::class.java)?.showSmallRoomLive()
    }

    override fun getReachabilityInfo(): HashMap<String, Any>? {
        // The network state is converted to a map for the channel, and the possibly null service
        // answer is handed to BeanMapUtils as is.
        return BeanMapUtils.toMap(ServiceManager.instance.getService(NetworkService::class.java)?.getReachabilityInfo())
    }

    override fun getKeyboardHeight(): Double {
        return ServiceManager.instance.getService(CommonService::class.java)?.getKeyboardHeight() ?: 0.0
    }

    override fun isMicOpen(): Boolean {
        return ServiceManager.instance.getService(ChannelService::class.java)?.isMicOpen() ?: false
    }

    override fun openMic() {
        ServiceManager.instance.getService(ChannelService::class.java)?.openMic()
    }

    override fun closeMic() {
        ServiceManager.instance.getService(ChannelService::class.java)?.closeMic()
    }

    override fun report(content: HashMap<String, Any>) {
        var model: ReportBaseModel? = null
        // The type is matched against ReportType ordinals, so Flutter must send the enum index.
        // For example, AUDIO.ordinal selects ReportAudioModel. A missing type becomes -1, matches
        // no branch, and leaves model null.
        when (content["type"] ?: -1) {
            ReportType.PUBLICCHAT.ordinal -> model = BeanMapUtils.fromMap(content, ReportPubicChatModel::class.java)
            ReportType.AUDIO.ordinal -> model = BeanMapUtils.fromMap(content, ReportAudioModel::class.java)
            ReportType.USER.ordinal -> model = BeanMapUtils.fromMap(content, ReportUserModel::class.java)
        }
        // Nothing is submitted when the type is unmatched or ReportService is absent, and no error
        // reaches Flutter.
        model?.run {
            ServiceManager.instance.getService(ReportService::class.java)?.submitReport(this)
        }
    }

    override fun getMicProhibitedInfo(): HashMap<String, Any>? {
        Logger.debug("NativeMethodHandlerImpl", "getMicProhibitedInfo")
        // Converts the mic-prohibited state bean into a map for Flutter through BeanMapUtils.
        return BeanMapUtils.toMap(ServiceManager.instance.getService(ChannelService::class.java)?.getMicProhibitedState())
    }

    /**
     * The five log levels share logTag and formatLogMessage, and differ only in which Logger
     * method they call.
     */
    override fun verbose(content: HashMap<String, String>) {
        Logger.verbose(logTag, formatLogMessage(content))
    }

    override fun debug(content: HashMap<String, String>) {
        Logger.debug(logTag, formatLogMessage(content))
    }

    override fun info(content: HashMap<String, String>) {
        Logger.info(logTag, formatLogMessage(content))
    }

    override fun warn(content: HashMap<String, String>) {
        Logger.warn(logTag, formatLogMessage(content))
    }

    override fun error(content: HashMap<String, String>) {
        Logger.error(logTag, formatLogMessage(content))
    }

    private fun formatLogMessage(map: HashMap<String, String>): String {
        // Builds the line from the "tag" and "msg" entries, so {tag=Room, msg=open} gives
        // "[Room]open". A missing key prints as "null", as in "[null]open".
        return "[${map["tag"]}]${map["msg"]}"
    }
}
