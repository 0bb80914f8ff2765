/*
 * Connects LiveTemplateLife to the plugin bus by subscribing once to
 * ChannelTemplateIdChangeEventArgs and forwarding those events to onTemplateIdChanged while the
 * binding is active.
 */
package com.yy.mobile.plugin.dreamerlove

import com.yy.android.sniper.api.event.EventProxy
import com.yy.core.channel.eventargs.ChannelTemplateIdChangeEventArgs
import com.yy.mobile.PluginBus

/**
 * annotations binder for LiveTemplateLife
 */
class LiveTemplateLifeEventBinder : EventProxy<LiveTemplateLife>() {

    override fun bindEvent(dst: Any?) {
        // dst must be a LiveTemplateLife; any other type fails the cast.
        bindTargetEvents(dst as LiveTemplateLife)
    }

    override fun projectEventConsume(event: Any?) {
        // Events are ignored while invoke is false.
        if (invoke.get()) {
            if (event is ChannelTemplateIdChangeEventArgs) {
                target.onTemplateIdChanged(event)
            }
        }
    }

    fun bindTargetEvents(dst: LiveTemplateLife?) {
        // compareAndSet ensures repeated binds register only one subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = dst
            mSniperDisposableList.add(PluginBus.getDefault().register(ChannelTemplateIdChangeEventArgs::class.java, true)
                .subscribe(mProjectConsumer))
        }
    }
}
