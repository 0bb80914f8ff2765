/*
 * Builds full channel names by joining the package and the short name with a slash. For example,
 * package a.b and method channel m give a.b/m. A null or empty short name yields null, which
 * disables that channel.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.bridge.channel

import android.text.TextUtils

/**
 *<p>
 * ChannelContext
 */
class FlutterChannelContext(
    val name: String,
    private val channelPackage: String,
    private val methodChannel: String?,
    private val eventChannel: String?
) {
    val methodChannelName: String?
        get() = if (!TextUtils.isEmpty(methodChannel)) "$channelPackage/$methodChannel" else null
    val eventChannelName: String?
        get() = if (!TextUtils.isEmpty(eventChannel)) "$channelPackage/$eventChannel" else null

}
