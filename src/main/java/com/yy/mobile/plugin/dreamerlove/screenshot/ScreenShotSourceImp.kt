package com.yy.mobile.plugin.dreamerlove.screenshot

import android.graphics.Bitmap
import com.yy.mobile.util.log.Logger

class ScreenShotSourceImp : ScreenShotSource<LoveScreenShotCondition<*>, ScreenShotResourceEngine<*>> {

    /**
     * 获取截图资源
     */
    fun getResource(condition: LoveScreenShotCondition<*>, resourceEngine: ScreenShotResourceEngine<*>): Bitmap? {
        var boolean = condition.isPassed()

        Logger.info(TAG, "getReSource isPassed:$boolean")

        // The engine is only asked for a bitmap after the condition passes; otherwise null is
        // returned without capturing.
        return if (boolean) {
            resourceEngine.captureBitmap()
        } else {
            null
        }
    }

    companion object {
        private const val TAG = "ScreenShotSourceImp"
    }
}
