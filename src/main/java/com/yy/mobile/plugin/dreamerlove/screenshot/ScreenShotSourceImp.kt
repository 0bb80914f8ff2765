/*
 * Produces a screenshot only when its condition passes. The condition is checked and logged first,
 * and the engine is asked for a bitmap only if it passes.
 */
package com.yy.mobile.plugin.dreamerlove.screenshot

import android.graphics.Bitmap
import com.yy.mobile.util.log.Logger

class ScreenShotSourceImp : ScreenShotSource<LoveScreenShotCondition<*>, ScreenShotResourceEngine<*>> {

    /**
     * 获取截图资源
     */
    fun getResource(condition: LoveScreenShotCondition<*>, resourceEngine: ScreenShotResourceEngine<*>): Bitmap? {
        val passed = condition.isPassed()

        Logger.info(TAG, "getReSource isPassed:$passed")

        return if (passed) {
            resourceEngine.captureBitmap()
        } else {
            // A failed condition returns null without calling the engine.
            null
        }
    }

    companion object {
        private const val TAG = "ScreenShotSourceImp"
    }
}
