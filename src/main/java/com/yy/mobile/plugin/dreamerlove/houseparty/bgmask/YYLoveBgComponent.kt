/*
 * Shows the channel's default background image and announces to LoveStreamMaskBusiness that the
 * background is in place. onCreateView inflates the layout, puts the default bitmap into its
 * ImageView, hands that view to the business, and then accepts true on the business's state relay.
 * Because of this order, the view is registered before the ready signal goes out.
 */
package com.yy.mobile.plugin.dreamerlove.houseparty.bgmask

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.yy.mobile.image.ImageConfig
import com.yy.mobile.imageloader.ImageLoader
import com.yy.mobile.plugin.dreamerlove.R
import com.yy.mobile.plugin.dreamerlove.lovebusiness.LoveBusinessManager
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.log.MLog
import java.util.HashMap

/**
 *
 *  频道默认背景图Component
 *
 */
class YYLoveBgComponent : Component() {
    /**
     * Set only in onCreateView, so it must not be read before the view has been created.
     */
    private lateinit var mbgView: ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        MLog.debug(TAG, "onCreate this:%d", hashCode())
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MLog.debug(TAG, "onCreateView this:%d", hashCode())
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.love_rom_bg_component, container, false)
        mbgView = rootView.findViewById(R.id.love_room_bg) as ImageView
        // The default background is decoded through the image loader with the big ARGB config, and
        // only its bitmap is put into the view.
        val drawable: BitmapDrawable = ImageLoader.loadResource(
            R.drawable.love_default_channel_bg,
            ImageConfig.bigARGBImageConfig()
        )
        val bitmap = drawable.bitmap
        mbgView.setImageBitmap(bitmap)
        val loveStreamMaskBusiness =
            LoveBusinessManager.getInstance().getBusiness(
                LoveStreamMaskBusiness::class.java
            )
        // If no LoveStreamMaskBusiness is registered, both calls are skipped: the background still
        // shows, but no ready signal is sent.
        loveStreamMaskBusiness?.setImageView(mbgView)
        // True here is what the multi-video mask component waits for before it draws any mask.
        loveStreamMaskBusiness?.getStateRelay()?.accept(true)
        return rootView
    }

    companion object {
        private const val TAG = "YYLoveBgComponent"

        fun newInstance(): YYLoveBgComponent {
            MLog.info(TAG, "newInstance this")
            return YYLoveBgComponent()
        }
    }

    private var cache: HashMap<String?, Any?>? = null
    fun clearCache() {
        if (cache != null) {
            cache?.clear()
        }
    }

    /**
     * The cache is emptied together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
