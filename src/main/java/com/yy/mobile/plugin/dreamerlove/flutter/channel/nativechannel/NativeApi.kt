/*
 * Declares, under @FlutterMethod, the Flutter-facing API that NativeChannel reports as its
 * flutterApiType.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.channel.nativechannel

import android.support.annotation.Keep

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.flutterapi.FlutterApi
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.flutterapi.FlutterMethod

import java.util.ArrayList
import java.util.HashMap

@Keep
interface NativeApi : FlutterApi {
    @FlutterMethod
    fun captureScreen(callback: String?)

    @FlutterMethod
    fun getVideoStreamLayerParams(callback: ArrayList<HashMap<String, Any>>?)
}
