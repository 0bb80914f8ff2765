/*
 * On attachment to an engine, this keeps the application context and answers calls on the
 * public_screen_plugin method channel. It also registers PublicScreenViewFactory under
 * platform_public_chat, so Flutter can embed the native chat view. Detaching clears the stored
 * context.
 */
package com.yy.mobile.plugin.dreamerlove.ui.chat.plugin

import android.content.Context
import android.os.Build
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/**
 * PublicScreenPlugin
 */
class PublicScreenPlugin : FlutterPlugin, MethodCallHandler {
    private var context: Context? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext

        val messenger = flutterPluginBinding.binaryMessenger

        val channel = MethodChannel(messenger, "public_screen_plugin")
        channel.setMethodCallHandler(this)
        // The factory receives the application context, not an activity.
        flutterPluginBinding.platformViewRegistry
                .registerViewFactory("platform_public_chat", PublicScreenViewFactory(context!!, flutterPluginBinding.binaryMessenger))
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        // Only getPlatformVersion gets an answer, for example "Android 13" built from
        // Build.VERSION.RELEASE. Every other method name gets notImplemented.
        if (call.method == "getPlatformVersion") {
            result.success("Android ${Build.VERSION.RELEASE}")
        } else {
            result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = null
    }
}
