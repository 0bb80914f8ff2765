package com.yy.mobile.plugin.dreamerlove.screenshot

import android.graphics.Bitmap

/**
 * 获取屏幕截图的资源引擎
 */
abstract class ScreenShotResourceEngine<ENGINE>( val engine: ENGINE?) {

    /**
     * 获取屏幕截图的Bitmap资源
     */
    abstract fun captureBitmap(): Bitmap?
}
