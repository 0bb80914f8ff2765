/*
 * Connects a LoveStreamMaskBusiness to the "plugin_dreamerlove" plugin bus. registerTarget
 * subscribes the shared consumer to MultiBgMaskLayerInfoEventArg events, and pluginEventConsume
 * hands each such event to onShowBackgroundReceiver while the binder is active.
 */
package com.yy.mobile.plugin.dreamerlove.houseparty.bgmask

import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.PluginBus
import com.yy.mobile.plugin.dreamerlove.houseparty.bgmask.eventarg.MultiBgMaskLayerInfoEventArg

class `LoveStreamMaskBusiness$$EventBinder` : EventProxy<LoveStreamMaskBusiness>() {

    override fun bindEvent(o: Any?) {
        registerTarget(o as LoveStreamMaskBusiness?)
    }

    override fun pluginEventConsume(`object`: Any?) {
        if (invoke.get()) {
            if (`object` is MultiBgMaskLayerInfoEventArg) {
                target.onShowBackgroundReceiver(`object`)
            }
        }
    }

    fun registerTarget(target: LoveStreamMaskBusiness?) {
        // compareAndSet lets only the first call register while the flag stays set, so repeated
        // bindEvent calls never subscribe twice; the flag and target are set even when no
        // PluginBus is found.
        if (invoke.compareAndSet(false, true)) {
            this.target = target

            if (EventApi.getPluginBus("plugin_dreamerlove") != null
                    && EventApi.getPluginBus("plugin_dreamerlove") is PluginBus) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_dreamerlove") as PluginBus)
                        .register(MultiBgMaskLayerInfoEventArg::class.java, true).subscribe(mPluginConsumer)
                )
            }
        }
    }
}
