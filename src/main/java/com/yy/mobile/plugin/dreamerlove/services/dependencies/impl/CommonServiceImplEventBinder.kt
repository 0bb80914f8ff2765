/*
 * Routes ChannelChatEmotionStateChangeEventArgs from the default PluginBus to one
 * CommonServiceImpl. bindTarget subscribes only once, guarded by the invoke flag.
 * projectEventConsume forwards matching events to onEmotionStateChanged only while that flag is
 * set.
 */
package com.yy.mobile.plugin.dreamerlove.services.dependencies.impl

import com.yy.android.sniper.api.event.EventProxy
import com.yy.core.channel.eventargs.ChannelChatEmotionStateChangeEventArgs
import com.yy.mobile.PluginBus

class CommonServiceImplEventBinder : EventProxy<CommonServiceImpl>() {
    override fun bindEvent(o: Any?) {
        // Any argument that is not a CommonServiceImpl throws on this cast.
        bindTarget(o as CommonServiceImpl)
    }

    override fun projectEventConsume(o: Any?) {
        if (invoke.get()) {
            if (o is ChannelChatEmotionStateChangeEventArgs) {
                target.onEmotionStateChanged(o)
            }
        }
    }

    public fun bindTarget(target: CommonServiceImpl) {
        // compareAndSet turns a repeated bind into a no-op while invoke is already true.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                PluginBus.getDefault().register(
                    ChannelChatEmotionStateChangeEventArgs::class.java,
                    true
                ).subscribe(mProjectConsumer)
            )
        }
    }
}
