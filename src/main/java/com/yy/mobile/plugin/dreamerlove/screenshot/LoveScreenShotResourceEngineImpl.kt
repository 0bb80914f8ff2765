/*
 * Resource engine whose capture calls the wrapped method's getVideoScreenshot, returning null when
 * no method was given.
 */
package com.yy.mobile.plugin.dreamerlove.screenshot

import android.graphics.Bitmap

class LoveScreenShotResourceEngineImpl( engine: ResourceConstraintMethod?) : ScreenShotResourceEngine<ResourceConstraintMethod?>(engine) {

    override fun captureBitmap(): Bitmap? {
        return engine?.getVideoScreenshot()
    }
}
