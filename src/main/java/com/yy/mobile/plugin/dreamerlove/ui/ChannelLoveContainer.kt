/*
 * Hosts the love-room page as a component. onCreate registers the room's businesses, builds the
 * Flutter engine with its channels and plugin, and subscribes to share requests. onViewCreated
 * fills the layout's three layers with child components, and template start and destroy are
 * forwarded to Dart as native-channel events. onDestroy undoes what onCreate set up, and engine is
 * only usable once the fragment has been created.
 */
package com.yy.mobile.plugin.dreamerlove.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.android.sniper.api.event.EventApi
import com.yy.mobile.PluginBus
import com.yy.mobile.plugin.dreamerlove.LiveTemplateLife
import com.yy.mobile.plugin.dreamerlove.R
import com.yy.mobile.plugin.dreamerlove.TemplateLifecycleListener
import com.yy.mobile.plugin.dreamerlove.flutter.FlutterEngineFactory
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.FlutterBridge
import com.yy.mobile.plugin.dreamerlove.flutter.channel.FlutterChannelFactory
import com.yy.mobile.plugin.dreamerlove.flutter.channel.nativechannel.NativeChannel
import com.yy.mobile.plugin.dreamerlove.flutter.channel.nativechannel.OnTemplateCreateEvent
import com.yy.mobile.plugin.dreamerlove.flutter.channel.nativechannel.OnTemplateDestroyEvent
import com.yy.mobile.plugin.dreamerlove.houseparty.bgmask.LoveStreamMaskBusiness
import com.yy.mobile.plugin.dreamerlove.houseparty.bgmask.YYLoveBgComponent
import com.yy.mobile.plugin.dreamerlove.houseparty.bgmask.YYLoveMultiVideoMaskComponent
import com.yy.mobile.plugin.dreamerlove.houseparty.stream.YYLoveMultiVideoStreamContainer
import com.yy.mobile.plugin.dreamerlove.lovebusiness.LoveBusinessManager
import com.yy.mobile.plugin.dreamerlove.screenshot.LoveScreenShotBusiness
import com.yy.mobile.plugin.dreamerlove.share.LoveShareApi
import com.yy.mobile.plugin.dreamerlove.ui.chat.plugin.PublicScreenPlugin
import com.yy.mobile.plugin.dreamerlove.ui.events.ShowChannelShareEvent
import com.yy.mobile.plugin.dreamerlove.usercard.LoveUserCardBusiness
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import io.flutter.embedding.engine.FlutterEngine
import io.reactivex.disposables.Disposable

/**
 * 爱情房模板容器：叠放背景、多人视频、蒙层组件，启动业务与Flutter通道
 */
class ChannelLoveContainer : Component(), TemplateLifecycleListener {

    /**
     * Set once in onCreate and null before it; HostFixture reads it right after commitNow to get
     * the messenger the Dart side talks through.
     */
    var engine: FlutterEngine? = null
        private set

    /**
     * Kept so onDestroy can stop share pages being opened from this fragment after it is gone.
     */
    private var shareDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Businesses go in before the components are created, since the components look them up.
        LoveBusinessManager.getInstance()
            .putBusiness(LoveStreamMaskBusiness::class.java, LoveStreamMaskBusiness(R.id.love_mask_layer))
            .putBusiness(LoveScreenShotBusiness::class.java, LoveScreenShotBusiness(R.id.love_stream_layer))
            .putBusiness(LoveUserCardBusiness::class.java, LoveUserCardBusiness(R.id.love_channel_container))
            .dispatchCreate(activity)
        // registerChannels binds the plug-in's method and event channels to this engine, and the
        // public-screen plugin is added to the same engine.
        engine = FlutterEngineFactory.createEngine(requireContext()).also {
            FlutterEngineFactory.registerChannels(it)
            it.plugins.add(PublicScreenPlugin())
        }
        shareDisposable = (EventApi.getPluginBus("plugin_dreamerlove") as PluginBus)
            .register(ShowChannelShareEvent::class.java)
            .subscribe { LoveShareApi.showSharePage(childFragmentManager, it.avatar) }
        // Registered last, so template callbacks only arrive after the channels they post on have
        // been registered.
        LiveTemplateLife.INSTANCE.addLifecycleListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.love_channel_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // commitNow makes the three components exist when this returns; replace rather than add
        // keeps one component per layer if the view is created again.
        childFragmentManager.beginTransaction()
            .replace(R.id.love_bg_layer, YYLoveBgComponent.newInstance())
            .replace(R.id.love_stream_layer, YYLoveMultiVideoStreamContainer.newInstance())
            .replace(R.id.love_mask_layer, YYLoveMultiVideoMaskComponent.newInstance())
            .commitNow()
    }

    override fun onTemplateStart() {
        // With no NativeChannel bound, the safe call skips the event instead of failing.
        FlutterBridge.getChannel(NativeChannel::class.java)?.post(OnTemplateCreateEvent())
    }

    override fun onTemplateDestroy() {
        FlutterBridge.getChannel(NativeChannel::class.java)?.post(OnTemplateDestroyEvent())
    }

    override fun onDestroy() {
        // The lifecycle listener goes first so no template event is posted to channels that uninit
        // is about to unbind; FlutterBridgeTest expects Dart's native calls to be unimplemented
        // once this has run.
        LiveTemplateLife.INSTANCE.removeLifecycleListener(this)
        shareDisposable?.dispose()
        LoveBusinessManager.getInstance().dispatchDestroy()
        FlutterChannelFactory.uninit()
        super.onDestroy()
    }
}
