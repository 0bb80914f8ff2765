/*
 * Custom user card view that logs around the base hooks. Its onViewCreate does not call the base
 * version, so no contributor container is built and the wrappers set by configParam are never
 * read.
 */
package com.yy.mobile.plugin.dreamerlove.usercard

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.widget.RelativeLayout
import com.yy.core.channel.api.IChannelLoveRoomApi
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager

class LoveCustomUserCardViewDelegate(context: Context?): BaseLoveUserCardViewDelegate(context) {
    override fun onCreate() {
        MLog.info(tag, "onCreate")
        super.onCreate()
    }

    override fun onViewCreate() {
        MLog.info(tag, "onViewCreate")
        MLog.info("BaseLoveUserCardViewDelegate", "onViewCreate")
        // A null context shows nothing. A context that is not a FragmentActivity throws on the
        // casts.
        if (context != null) {
            val channelService: IChannelLoveRoomApi = CoreApiManager.getInstance().getApi(IChannelLoveRoomApi::class.java)
            // A new, empty RelativeLayout created on the activity is passed in the place where the
            // base class passes its contributor container.
            channelService.showUserCard(context as FragmentActivity,
                    (context as FragmentActivity).supportFragmentManager,
                    roleUid,
                    RelativeLayout(context as FragmentActivity?))
        }
    }

    override fun onDestroy() {
        MLog.info(tag, "onDestroy")
        super.onDestroy()
    }

    companion object {
        private val tag = "LoveCustomUserCardViewDelegate"
    }

}
