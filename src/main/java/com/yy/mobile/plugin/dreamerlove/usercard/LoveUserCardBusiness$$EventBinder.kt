/*
 * Connects a LoveUserCardBusiness to the plugin bus. bindEvent stores the business as the target
 * and subscribes the proxy's consumer to contributor-rank-list events. pluginEventConsume forwards
 * each such event to onShowUserCardReceiver.
 */
package com.yy.mobile.plugin.dreamerlove.usercard

import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.PluginBus
import com.yy.mobile.plugin.dreamerlove.usercard.contributor.eventarg.IYYLoveLiveCallback_showContributorRankList_EventArgs

open class `LoveUserCardBusiness$$EventBinder`: EventProxy<LoveUserCardBusiness>() {
    override fun bindEvent(subscriber: Any) {
        bindTarget(subscriber as LoveUserCardBusiness)
    }

    override fun pluginEventConsume(pluginEvent: Any) {
        // Events are forwarded only while the invoke flag set by bindTarget is true, and only when
        // they are of the contributor rank list args type.
        if (invoke.get()) {
            if (pluginEvent is IYYLoveLiveCallback_showContributorRankList_EventArgs) {
                target.onShowUserCardReceiver(pluginEvent)
            }
        }
    }

    open fun bindTarget(target: LoveUserCardBusiness?) {
        // compareAndSet lets only the first bind succeed while the flag is set. A repeated
        // bindEvent therefore neither replaces the target nor subscribes a second time.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            if (EventApi.getPluginBus("plugin_dreamerlove") != null
                    && EventApi.getPluginBus("plugin_dreamerlove") is PluginBus) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_dreamerlove") as PluginBus)
                        .register(IYYLoveLiveCallback_showContributorRankList_EventArgs::class.java, true).subscribe(mPluginConsumer))
            }
        }
    }
}
