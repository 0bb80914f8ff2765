/*
 * Makes one PublicScreenPlatformView for each platform-view request from Flutter. It passes on the
 * view id and the arguments decoded by StandardMessageCodec.
 */
package com.yy.mobile.plugin.dreamerlove.ui.chat.plugin

import android.content.Context
import com.yy.core.channel.api.IChannelLoveRoomApi
import com.yy.mobile.ylink.bridge.CoreApiManager
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class PublicScreenViewFactory(private val viewContext: Context, private val messenger: BinaryMessenger)
	: PlatformViewFactory(StandardMessageCodec.INSTANCE) {

	private val tag = "PublicScreenViewFactory"

	@Suppress("UNCHECKED_CAST")
	override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
		// A null args stays null, and a non-map argument throws here. The key and value types are
		// not checked.
		val params = args as Map<String, Any>?
		return PublicScreenPlatformView(viewContext, messenger, viewId, params) {
			// The chat view is built with viewContext rather than the context passed to create.
			CoreApiManager.getInstance().getApi(IChannelLoveRoomApi::class.java).buildChannelChatView(viewContext)
		}
	}

}
