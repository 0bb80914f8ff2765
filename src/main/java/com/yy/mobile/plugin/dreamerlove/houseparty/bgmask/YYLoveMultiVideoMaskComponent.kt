/*
 * Draws mask views over a multi-person video layout, each filled with a cropped piece of the room
 * background. onCreateView subscribes to the latest pair of the background-ready flag and the mask
 * list from LoveStreamMaskBusiness. On each emission, once the flag is true and an activity is
 * attached, it replaces all children of the container. It adds one plain View per mask, sized and
 * placed from dp values and given a background from BackgroundCropHelper. The subscription is kept
 * in a CompositeDisposable that onDestroyView clears, so the next onCreateView can subscribe
 * again.
 */
package com.yy.mobile.plugin.dreamerlove.houseparty.bgmask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.plugin.dreamerlove.R
import com.yy.mobile.plugin.dreamerlove.lovebusiness.LoveBusinessManager
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.DensityUtil
import com.yy.mobile.util.log.MLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * 多人蒙层view
 */
class YYLoveMultiVideoMaskComponent : Component(), EventCompat {
    private lateinit var mRootView: FrameLayout
    /**
     * Cleared rather than disposed in onDestroyView, so the same container still accepts the
     * subscription made by a later onCreateView.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        MLog.debug(TAG, "onCreate this:%d", hashCode())
        super.onCreate(savedInstanceState)
        onEventBind()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MLog.debug(TAG, "onCreateView this:%d", hashCode())
        super.onCreateView(inflater, container, savedInstanceState)
        val rootV = inflater.inflate(R.layout.love_multi_video_mask_component, container, false)
        mRootView =
            rootV.findViewById(R.id.love_multi_video_mask_container) as FrameLayout

        val loveStreamMaskBusiness =
            LoveBusinessManager.getInstance().getBusiness(
                LoveStreamMaskBusiness::class.java
            )

        // Without a business there is no subscription, and the mask container stays empty.
        val disposable: Disposable? = loveStreamMaskBusiness?.let {
            // combineLatest waits until both sources have emitted once, then fires on each new
            // value of either. A new mask list therefore redraws without a fresh ready signal, and
            // a repeated ready signal redraws the last list.
            Observable.combineLatest(
                it.getStateRelay(),
                it.getMaskParamsObservable(),
                BiFunction<Boolean, List<HashMap<String, Any>>, Pair<Boolean, List<HashMap<String, Any>>>> { t1, t2 ->
                    Pair(t1, t2)
                }
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result: Pair<Boolean, List<HashMap<String, Any>>> ->
                    val isFinished = result.first
                    val maskInfos = result.second
                    MLog.info(
                        TAG,
                        "on subscribe onListenerBgLoadFinishedRelay " + " onMaskFlutterMaskInfoReceiveRelay maskInfos: :" + maskInfos
                    )
                    // Results are observed on the main thread because views are added. An emission
                    // with no activity, or with the flag false, is dropped and leaves the current
                    // masks untouched.
                    val activity = activity
                    if (activity == null || !isFinished) {
                        return@subscribe
                    }
                    // The masks of the previous layout are removed before the new ones are added.
                    mRootView.removeAllViews()
                    for (maskInfo in maskInfos) {
                        // The radius may arrive as any type, so it is turned to text, parsed as a
                        // double and truncated. For example, 12.7 becomes 12 dp and is then
                        // converted to pixels.
                        val radius = DensityUtil.getInstance().dp2px(maskInfo["radius"].toString().toDouble().toInt())
                        // The rect values are dp doubles. A missing key becomes 0 and fractions
                        // are truncated, so a width of 200.9 gives 200 dp before dp2px.
                        val rectD = maskInfo["rect"] as HashMap<String, Double>
                        val left = rectD["left"]?.toInt() ?: 0
                        val leftDp = DensityUtil.getInstance().dp2px(left)
                        val top = rectD["top"]?.toInt() ?: 0
                        val topDp = DensityUtil.getInstance().dp2px(top)
                        val width = rectD["width"]?.toInt() ?: 0
                        val widthDp = DensityUtil.getInstance().dp2px(width)
                        val height = rectD["height"]?.toInt() ?: 0
                        val heightDp = DensityUtil.getInstance().dp2px(height)
                        // Each mask is an empty View placed by margins, so left and top are
                        // offsets from the container's top-left corner.
                        val beautyView = View(activity)
                        val fl = FrameLayout.LayoutParams(widthDp, heightDp)
                        fl.topMargin = topDp
                        fl.leftMargin = leftDp
                        mRootView.addView(beautyView, fl)
                        MLog.info(
                            TAG, "on subscribe onListenerBgLoadFinishedRelay " +
                                    " onMaskFlutterMaskInfoReceiveRelay radius :" + radius + "; left " + leftDp + "; top:" + topDp + " ;width:" + widthDp + " ;height:" + heightDp
                        )
                        // Keyed on position, size and radius: left 30, top 120, 200 by 100, radius 12
                        // gives "30_120_200_100_12_bg_cache_key".
                        val cacheKey =
                            "${leftDp}_${topDp}_${widthDp}_${heightDp}_${radius}_bg_cache_key"
                        // The helper gets the key, the pixel geometry and a lambda that supplies
                        // the background drawable, rather than the drawable itself.
                        val beautyBg = BackgroundCropHelper.cropBackground(
                            cacheKey,
                            leftDp,
                            topDp,
                            widthDp,
                            heightDp,
                            radius
                        ) { loveStreamMaskBusiness.getBackgroundViewDrawingCacheDrawable() }
                        beautyView.background = beautyBg
                    }
                }
        }

        // The disposable is null only when the business is missing.
        if (disposable != null) {
            disposables.add(disposable)
        }
        return rootV
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onEventUnBind()
        // Cleared along with the view, so later emissions never add children to a destroyed root.
        // The next onCreateView subscribes again into the same container.
        disposables.clear()
        clearCache()
    }

    override fun onEventBind() {
    }

    override fun onEventUnBind() {
    }

    companion object {
        private const val TAG = "YYLoveMultiVideoMaskComponent"

        fun newInstance(): YYLoveMultiVideoMaskComponent {
            MLog.info(TAG, "newInstance this")
            return YYLoveMultiVideoMaskComponent()
        }
    }

    /**
     * Emptied by clearCache when the view is destroyed.
     */
    private var cache: HashMap<String?, Any?>? = null
    fun clearCache() {
        cache?.clear()
    }
}
