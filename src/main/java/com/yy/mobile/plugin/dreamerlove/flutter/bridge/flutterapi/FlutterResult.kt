/*
 * Turns MethodChannel.Result into one typed callback: success casts the reply to T and passes it
 * to onResult, while error and notImplemented only log, so onResult is skipped for them.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.bridge.flutterapi

import android.support.annotation.UiThread
import com.yy.mobile.util.log.Logger
import io.flutter.plugin.common.MethodChannel

/**
 * 代理flutter的result回调
 */
abstract class FlutterResult<T> : MethodChannel.Result {

    @UiThread
    abstract fun onResult(result: T?)

    override fun notImplemented() {
        Logger.warn("FlutterResult", "notImplemented")
    }

    override fun success(o: Any?) {
        @Suppress("UNCHECKED_CAST")
        onResult(o as T)
    }

    override fun error(errorCode: String?, errorMsg: String?, errorDetails: Any?) {
        Logger.error("FlutterResult", "errorCode:$errorCode errorMsg:$errorMsg")
    }
}
