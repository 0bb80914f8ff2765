/*
 * Builds and opens a share dialog for the current love room and records statistics for it. The
 * shared image is the given avatar when that is an image file, otherwise the current channel logo.
 * The room id comes from the channel info and the host uid from UserInfoService. The link includes
 * the uid only when a uid above zero is known. Choosing a platform reports event 0013 with a
 * channel code, and opening the dialog reports event 0012.
 */
package com.yy.mobile.plugin.dreamerlove.share

import android.support.v4.app.FragmentManager

import com.yy.core.channel.api.IChannelLoveRoomApi
import com.yy.core.room.IRoomV2Core
import com.yy.mobile.plugin.dreamerlove.services.ServiceManager
import com.yy.mobile.plugin.dreamerlove.services.dependencies.UserInfoService
import com.yy.mobile.plugin.dreamerlove.util.ImageUtils
import com.yy.mobile.util.log.Logger
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.peiwan.share.IShareCore
import com.yy.peiwan.share.ShareCallBackExt
import com.yy.peiwan.share.ShareModel
import com.yymobile.core.CoreManager

class LoveShareApi {
    companion object {

        fun showSharePage(
            childFragmentManager: FragmentManager,
            avatarUrl: String
        ) {
            val userInfoService = ServiceManager.instance.getService(UserInfoService::class.java)
            // Null if ServiceManager has no UserInfoService; otherwise it is the uid set through
            // setCurrentUid, which loadUserInfo calls.
            val compereUid = userInfoService?.getCurrentUid()
            Logger.info("LoveShareApi", "showSharePage onUsersInfoCallback compereUid :${compereUid} ; imageUrl:$avatarUrl")
            val channelInfo = CoreManager.getCore(IRoomV2Core::class.java).getChannelInfo()
            val loveRoomApi = CoreApiManager.getInstance().getApi(IChannelLoveRoomApi::class.java)
            var baseUrl: String = if (!ImageUtils.isImageFile(avatarUrl)) {
                loveRoomApi.currentChannelLogo
            } else {
                avatarUrl
            }
            // A topASid of 0 falls back to subSid, so topASid 0 and subSid 55 give 55; a null
            // channelInfo makes sid null.
            val sid = if (channelInfo?.topASid == 0L) channelInfo.subSid else channelInfo?.topASid
            // The suffix is appended only when the avatar itself was chosen and its URL contains
            // that host string, so the channel logo is never changed.
            if (baseUrl.contains("images.cdn.example") && ImageUtils.isImageFile(avatarUrl)) {
                baseUrl += "?imageview/4/0/w/60/h/60/blur/1"
            }
            val shareModel = ShareModel()
            shareModel.title = "颜艺俱佳，心动现场等你来pick"
            shareModel.text = "快来房间[${sid}]牵手你最喜欢的主播吧"
            shareModel.imageUrl = baseUrl
            // For example, compereUid 123 and sid 55 give ...room?uid=123&roomId=55; a null or
            // non-positive uid leaves only roomId in the link.
            if (null != compereUid && compereUid > 0) {
                val url = String.format(
                    "http://web.share.example/cg_sharepage/#/room?uid=%s&roomId=%s",
                    compereUid,
                    sid
                )
                shareModel.url = url
            } else {
                val url = String.format("http://web.share.example/cg_sharepage/#/room?roomId=%s", sid)
                shareModel.url = url
            }
            CoreManager.getCore(IShareCore::class.java)
                .showShareDialog(childFragmentManager, shareModel, object : ShareCallBackExt() {
                    override fun onPlatform(platform: String) {
                        // Maps the platform name to the shr_chnl code sent with event 0013; any
                        // platform not listed is reported as "known".
                        val channel = when (platform) {
                            "QZone" -> {
                                "4"
                            }
                            "QQ" -> {
                                "1"
                            }
                            "Wechat" -> {
                                "2"
                            }
                            "WechatMoments" -> {
                                "3"
                            }
                            else -> {
                                "known"
                            }
                        }
                        // 0013
                        CoreManager.getStatisticCore().reportEventWithProperties("10702", "0013", mapOf("shr_chnl" to channel))
                    }
                })

            // 0012
            CoreManager.getStatisticCore().reportEvent("10702", "0012")
        }
    }
}
