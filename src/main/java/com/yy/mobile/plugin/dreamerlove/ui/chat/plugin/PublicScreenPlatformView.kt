/*
 * Wraps a chat view for Flutter's PlatformView contract. getView builds the view once through
 * viewBuilder and returns the same instance after that. Attach and detach calls are forwarded to
 * the view, and an attach also posts MakeWindowTransparentRunnable.
 */
package com.yy.mobile.plugin.dreamerlove.ui.chat.plugin

import android.content.Context
import android.view.View
import com.yy.core.channel.api.ChannelChatView
import com.yy.mobile.util.log.Logger
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformView

class PublicScreenPlatformView(context: Context, messenger: BinaryMessenger, id: Int?,
                               params: Map<String, Any>?, private val viewBuilder: () -> ChannelChatView?) : PlatformView {

    internal val tag = "PublicScreenPlatformView"

    private var chatView: ChannelChatView? = null

    override fun getView(): View {
        chatView = chatView ?: viewBuilder()
        // If the builder returns null, this cast throws, and the next call runs the builder again.
        return chatView as View
    }

    override fun onFlutterViewAttached(flutterView: View) {
        Logger.info(tag, "onFlutterViewAttached")
        // If getView has not run yet, chatView is null and the forwarding is skipped.
        chatView?.onViewAttached()
        flutterView.post(MakeWindowTransparentRunnable(this, flutterView))
    }

    override fun onFlutterViewDetached() {
        Logger.info(tag, "onFlutterViewDetached")
        chatView?.onViewDetached()
    }

    override fun dispose() {
        Logger.info(tag, "dispose")
    }
}
