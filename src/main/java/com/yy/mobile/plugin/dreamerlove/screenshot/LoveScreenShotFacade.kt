/*
 * Registers a capture callback with the host room API. Each time the callback runs,
 * ScreenShotSourceImp checks the condition and then takes a bitmap from the resource engine.
 */
package com.yy.mobile.plugin.dreamerlove.screenshot

import android.graphics.Bitmap
import com.yy.core.channel.api.IChannelLoveRoomApi
import com.yy.core.channel.api.IChannelRoomCapture
import com.yy.mobile.ylink.bridge.CoreApiManager

class LoveScreenShotFacade {

    fun <RESOURCE_ENGINE : ScreenShotResourceEngine<*>, CONDITION : LoveScreenShotCondition<*>> requestScreenShot(
        resourceEngine: RESOURCE_ENGINE,condition: CONDITION) {
        CoreApiManager.getInstance().getApi(IChannelLoveRoomApi::class.java).setRoomCapture(object : IChannelRoomCapture{
            override fun capture(): Bitmap?
            {
                return ScreenShotSourceImp().getResource(condition,resourceEngine)
            }
        })
    }
}
