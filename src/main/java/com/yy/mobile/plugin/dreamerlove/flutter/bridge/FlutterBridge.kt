/*
 * Holds one FlutterChannelManager for the process. init replaces it, creates each listed channel
 * class through its no-argument constructor, registers the instances and binds them all to the
 * messenger. dispose unbinds them, and getChannel looks an instance up by class; before init both
 * do nothing or return null.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.bridge

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.channel.FlutterChannel
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.channel.FlutterChannelManager
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.flutterapi.FlutterApi

import io.flutter.plugin.common.BinaryMessenger

/**
 *<p>
 * 管理FlutterChannel的实例化及释放
 */
object FlutterBridge {
    private var channelManager: FlutterChannelManager? = null

    @Synchronized
    fun init(
        binaryMessenger: BinaryMessenger,
        channels: List<Class<out FlutterChannel<*, *>>>
    ) {
        channelManager = FlutterChannelManager(binaryMessenger)
        for (clz in channels) {
            // A class listed twice keeps only its later instance.
            channelManager?.registerChannel(clz, clz.newInstance())
        }
        bindChannels()
    }

    fun dispose() {
        unbindChannels()
    }

    private fun bindChannels() {
        channelManager?.bindChannels()
    }

    private fun unbindChannels() {
        channelManager?.unbindChannels()
    }

    fun <MH, F : FlutterApi, C : FlutterChannel<MH, F>> getChannel(clz: Class<C>): C? {
        return channelManager?.getChannel(clz)
    }

}
