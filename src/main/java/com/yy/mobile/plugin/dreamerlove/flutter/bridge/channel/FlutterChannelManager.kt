/*
 * Keeps channel instances keyed by class in insertion order and binds them all to the stored
 * messenger in that order. It unbinds them all before dropping the messenger, after which
 * bindChannels does nothing.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.bridge.channel

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.flutterapi.FlutterApi

import io.flutter.plugin.common.BinaryMessenger

/**
 *<p>
 * FlutterChannelManager
 */
class FlutterChannelManager(private var binaryMessenger: BinaryMessenger?) {

    private val channels: MutableMap<Class<out FlutterChannel<*, *>>, FlutterChannel<*, *>> =
        LinkedHashMap()

    fun registerChannel(clz: Class<out FlutterChannel<*, *>>, flutterChannel: FlutterChannel<*, *>) {
        // Registering a class again replaces the earlier instance but keeps its original position.
        channels[clz] = flutterChannel
    }

    fun <MH, F : FlutterApi, C : FlutterChannel<MH, F>> getChannel(clz: Class<C>): C? {
        // This is an unchecked cast; it returns null when the class was never registered.
        return channels[clz] as C?
    }

    fun bindChannels() {
        for ((_, value) in channels) {
            binaryMessenger?.let {
                value.bind(it)
            }
        }
    }

    fun unbindChannels() {
        for ((_, value) in channels) {
            value.unbind()
        }
        binaryMessenger = null
    }

}
