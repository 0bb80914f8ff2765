/*
 * Puts an AudienceMultiVideoView into a Component and hands it to a MultiVideoStreamManager, which
 * this class then drives from the lifecycle. onCreateView inflates the layout, builds the manager
 * and initialises it. onResume, onStop and onDestroyView then resume, pause and release it. Layer
 * updates and screenshot requests go straight to the manager. Because the manager is lateinit,
 * each call other than onCreate needs onCreateView to have run first.
 */
package com.yy.mobile.plugin.dreamerlove.houseparty.stream

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.yy.mobile.plugin.dreamerlove.R
import com.yy.mobile.plugin.dreamerlove.houseparty.stream.eventarg.MultiStreamLayerInfoEventArg
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.multi.AudienceMultiVideoView
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.log.Logger

class YYLoveMultiVideoStreamComponent : Component() {

    /**
     * Set only in onCreateView; touching it earlier throws UninitializedPropertyAccessException,
     * so the container must not forward updates before this component's view exists.
     */
    private lateinit var mHousePartyVideoStreamManager: MultiVideoStreamManager

    companion object {
        fun newInstance(): YYLoveMultiVideoStreamComponent {
            Logger.info("YYLoveMultiVideoStreamComponent", "newInstance this")
            return YYLoveMultiVideoStreamComponent()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.infoFormat("YYLoveMultiVideoStreamComponent", "onCreate this:%d", hashCode())
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.infoFormat("YYLoveMultiVideoStreamComponent", "onCreateView this:%d", hashCode())
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView =  inflater.inflate(R.layout.love_multi_video_stream_component, container, false)

        val multiVideoView : AudienceMultiVideoView =
            rootView.findViewById(R.id.love_multi_video_view)

        // The view must be found before this line, since the manager takes it at construction.
        mHousePartyVideoStreamManager = MultiVideoStreamManager(multiVideoView, activity)

        initManager()

        return rootView
    }

    private fun initManager(){
        mHousePartyVideoStreamManager.init()
    }

    /**
     * Only the layer list goes on; the event's other fields are dropped.
     */
    fun onMultiStreamLayerInfo( eventArg : MultiStreamLayerInfoEventArg ){
        Logger.info("YYLoveMultiVideoStreamComponent", "onMultiStreamLayInfoEventReceiver")
        mHousePartyVideoStreamManager.onNotify(eventArg.layerInfoList)
    }

    override fun onStop() {
        super.onStop()
        mHousePartyVideoStreamManager.pause()
    }

    override fun onResume() {
        super.onResume()
        mHousePartyVideoStreamManager.resume()
    }

    /**
     * Passes the manager's result straight through, so a null from the manager reaches the
     * screenshot business unchanged.
     */
    fun getVideoScreenshot() : Bitmap? {
        Logger.info("YYLoveMultiVideoStreamComponent", "getVideoScreenshot")
        return mHousePartyVideoStreamManager.getVideoScreenshot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mHousePartyVideoStreamManager.release()
    }
}
