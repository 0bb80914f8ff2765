/*
 * Delivers plugin bus events to a YYLoveMultiVideoStreamContainer. bindEventTarget stores the
 * target and subscribes the shared mPluginConsumer to two event types on the "plugin_dreamerlove"
 * bus. pluginEventConsume then picks the handler by the event's runtime type. The invoke flag
 * guards both paths: binding happens once per true state, and events are dropped while it is
 * false.
 */
package com.yy.mobile.plugin.dreamerlove.houseparty.stream

import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.PluginBus
import com.yy.mobile.plugin.dreamerlove.houseparty.stream.eventarg.MultiStreamLayerInfoEventArg
import com.yy.mobile.plugin.dreamerlove.media.IYYLoveCallback_onShowVoice_EventArgs

open class `YYLoveMultiVideoStreamContainer$$EventBinder` : EventProxy<YYLoveMultiVideoStreamContainer>() {


    /**
     * A target of any other type throws ClassCastException here.
     */
    override fun bindEvent(`object`: Any?) {
        bindEventTarget(`object` as YYLoveMultiVideoStreamContainer)
    }

    override fun pluginEventConsume(any: Any?) {
        // Events that arrive while unbound are ignored rather than queued.
        if (invoke.get()) {

            if (any is MultiStreamLayerInfoEventArg) {
                target.onMultiStreamLayerInfoEvent(any)
            }
            // These checks are not exclusive, so an object of both types would reach both
            // handlers.
            if (any is  IYYLoveCallback_onShowVoice_EventArgs) {
                target.onAudioVolumeEvent(any)
            }

        }
    }

    fun bindEventTarget(target: YYLoveMultiVideoStreamContainer) {
        // Only the first bind takes effect while invoke stays true, so calling onEventBind from
        // both onCreate and onCreateView subscribes only once.
        if (invoke.compareAndSet(false, true)) {
            this.target = target


            // If the bus is missing or is not a PluginBus, nothing is registered, yet invoke stays
            // true.
            if (EventApi.getPluginBus("plugin_dreamerlove") != null) {
                if (EventApi.getPluginBus("plugin_dreamerlove") is PluginBus)
                    mSniperDisposableList.add(
                            (EventApi.getPluginBus("plugin_dreamerlove") as PluginBus)
                                    .register(MultiStreamLayerInfoEventArg::class.java, true)
                                    .subscribe(mPluginConsumer)
                    )
            }

            if (EventApi.getPluginBus("plugin_dreamerlove") != null) {
                if (EventApi.getPluginBus("plugin_dreamerlove") is PluginBus)
                    mSniperDisposableList.add(
                        (EventApi.getPluginBus("plugin_dreamerlove") as PluginBus)
                            .register(IYYLoveCallback_onShowVoice_EventArgs::class.java, true)
                            .subscribe(mPluginConsumer)
                    )
            }

        }
    }
}
