/*
 * Source of the video frame bitmap; null means no frame is available.
 */
package com.yy.mobile.plugin.dreamerlove.screenshot

import android.graphics.Bitmap

interface ResourceConstraintMethod {
    fun getVideoScreenshot(): Bitmap?
}
