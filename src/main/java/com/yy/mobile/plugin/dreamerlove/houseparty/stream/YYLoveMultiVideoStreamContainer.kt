/*
 * A fragment that waits for a multi-stream layer event with at least seven layers, then places a
 * YYLoveMultiVideoStreamComponent in its container and passes later layer updates to it. When its
 * view is created, it gives the screenshot business two hooks: one asks the component for a frame,
 * the other checks whether the stream service is playing video. onResume and onPause start and
 * stop audio volume listening. Volume events are posted to a Flutter native channel. Both event
 * handlers receive events through the generated binder.
 */
package com.yy.mobile.plugin.dreamerlove.houseparty.stream

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.plugin.dreamerlove.R
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.FlutterBridge
import com.yy.mobile.plugin.dreamerlove.flutter.channel.nativechannel.NativeChannel
import com.yy.mobile.plugin.dreamerlove.houseparty.stream.eventarg.MultiStreamLayerInfoEventArg
import com.yy.mobile.plugin.dreamerlove.lovebusiness.LoveBusinessManager
import com.yy.mobile.plugin.dreamerlove.media.AudioVolumeRepository
import com.yy.mobile.plugin.dreamerlove.media.IYYLoveCallback_onShowVoice_EventArgs
import com.yy.mobile.plugin.dreamerlove.screenshot.ConditionConstraintMethod
import com.yy.mobile.plugin.dreamerlove.screenshot.LoveScreenShotBusiness
import com.yy.mobile.plugin.dreamerlove.screenshot.ResourceConstraintMethod
import com.yy.mobile.plugin.dreamerlove.services.ServiceManager
import com.yy.mobile.plugin.dreamerlove.services.bean.AudioVolumeInfo
import com.yy.mobile.plugin.dreamerlove.services.dependencies.StreamService
import com.yy.mobile.util.log.Logger
import com.yy.peiwan.baseui.BaseMainFragment

class YYLoveMultiVideoStreamContainer : BaseMainFragment(), EventCompat {

    /**
     * Stays null until the first event with enough layers arrives, so the screenshot hook returns
     * null before then.
     */
    private var component : YYLoveMultiVideoStreamComponent? = null

    /**
     * Never reset, not even in onDestroyView, so after the view is rebuilt, updates still go to
     * the first component instance.
     */
    private var componentAdded = false

    companion object {
        fun newInstance(): YYLoveMultiVideoStreamContainer {
            Logger.info("YYLoveMultiVideoStreamContainer", "newInstance this")
            return YYLoveMultiVideoStreamContainer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.infoFormat("YYLoveMultiVideoStreamContainer", "onCreate this:%d", hashCode())
        super.onCreate(savedInstanceState)
        // Bus subscription starts in onCreate, is undone in onDestroyView and starts again with each
        // new view in onCreateView.
        onEventBind()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.infoFormat("YYLoveMultiVideoStreamContainer", "onCreateView this:%d", hashCode())
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView =  inflater.inflate(R.layout.love_multi_video_stream_container, container, false)
        onEventBind()
        handleScreenShotBusiness()
        return rootView
    }

    private fun handleScreenShotBusiness(){
        LoveBusinessManager.getInstance().getBusiness(LoveScreenShotBusiness::class.java)?.setResourceMethod(object :
            ResourceConstraintMethod {
            // Reads component each time it is called, so this hook works once the component exists
            // even though it is registered before then.
            override fun getVideoScreenshot(): Bitmap? {
                Logger.info("YYLoveMultiVideoStreamContainer", "getVideoScreenshot")
                return component?.getVideoScreenshot()
            }
        })

        LoveBusinessManager.getInstance().getBusiness(LoveScreenShotBusiness::class.java)?.setConditionMethod(object :
            ConditionConstraintMethod {
            override fun isPassed(): Boolean {
                val service = ServiceManager.instance.getService(StreamService::class.java)
                // Throws NullPointerException if no StreamService is registered; the check passes
                // only while video plays.
                val passed = service!!.hasVideoPlaying()
                Logger.info("YYLoveMultiVideoStreamContainer", "isPassed :$passed")
                return passed
            }
        })
    }

    override fun onResume() {
        super.onResume()
        AudioVolumeRepository.startListen()
    }

    override fun onPause() {
        super.onPause()
        AudioVolumeRepository.endListen()
    }

    @BusEvent(busName = "plugin_dreamerlove", busType = 1)
    fun onMultiStreamLayerInfoEvent( eventArg : MultiStreamLayerInfoEventArg ){
        Logger.info("YYLoveMultiVideoStreamContainer", "onMultiStreamLayInfoEventReceiver")
        // For example, a list of six layers returns here and creates or updates nothing.
        if(eventArg.layerInfoList.size < 7){
            return
        }
        if(!componentAdded) {
            // The first list goes to the shared helper, not to onMultiStreamLayerInfo. The new
            // component has no manager until its view is created, so calling it now would throw.
            MultiVideoStreamConfigurationHelper.streamConfigList = eventArg.layerInfoList
            val v = YYLoveMultiVideoStreamComponent.newInstance()
            component = v

            val t = this.childFragmentManager.beginTransaction()
            t.replace(R.id.love_multi_video_view_container, v)
            // Allows the commit after state is saved, at the cost that the transaction may be lost
            // if state is restored.
            t.commitAllowingStateLoss()

            componentAdded = true
        }else{
            // Later events reach the component through this call, whether or not its view has been
            // created yet.
            component?.onMultiStreamLayerInfo(eventArg)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onEventUnBind()
    }


    @BusEvent(busName = "plugin_dreamerlove", busType = 1)
    fun onAudioVolumeEvent(eventArg: IYYLoveCallback_onShowVoice_EventArgs) {
        Logger.debug("YYLoveMultiVideoStreamContainer", "onAudioVolumeEvent:${eventArg}")

        val channel = FlutterBridge.getChannel(NativeChannel::class.java)
        // If no NativeChannel is registered, the volume update is dropped without error.
        channel?.post(AudioVolumeInfo(eventArg.uid, eventArg.volume))
    }

    private var eventBinder: EventBinder? = null
    override fun onEventBind() {
        // The binder is created once and reused, so each rebind after onEventUnBind acts on the
        // same proxy.
        if(eventBinder == null){
            eventBinder = `YYLoveMultiVideoStreamContainer$$EventBinder`()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }
}
