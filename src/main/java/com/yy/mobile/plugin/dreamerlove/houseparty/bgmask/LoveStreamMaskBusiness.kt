/*
 * Holds the state behind the mask over video views: mask parameters arriving as bus events, a
 * weakly held image view under the mask, and a lazily captured bitmap of that view. Each attach
 * makes a fresh subject that groups incoming parameters two at a time and pushes each pair to
 * maskParamsRelay for subscribers. Detach recycles the captured bitmap, clears the view reference
 * and disposes the internal subscriptions. Event binding goes through a
 * LoveStreamMaskBusiness$$EventBinder that is created once and reused across binds.
 */
package com.yy.mobile.plugin.dreamerlove.houseparty.bgmask

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.plugin.dreamerlove.houseparty.bgmask.eventarg.MultiBgMaskLayerInfoEventArg
import com.yy.mobile.plugin.dreamerlove.lovebusiness.LoveBaseBusiness
import com.yy.mobile.plugin.dreamerlove.lovebusiness.LoveBusinessManager
import com.yy.mobile.util.log.YLog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.lang.ref.WeakReference

/**
 * 视频视图蒙层处理逻辑
 */
class LoveStreamMaskBusiness(eventBindViewId: Int) : LoveBaseBusiness(eventBindViewId) {

    override fun getLogTag(): String? {
        return "LoveStreamMaskBusiness"
    }

    /**
     * lateinit, so an event delivered before the first attachActivity throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMaskParamsSubject: Subject<HashMap<String, Any>>

    /**
     * Filled on the first request and set back to null only by destroyBgViewDrawingCache.
     */
    private var backgroundDrawable: BitmapDrawable? = null
    private var eventBinder: EventBinder? = null

    /** LoveStreamMaskBusiness内部事件订阅 */
    private val disposables = CompositeDisposable()
    /** 下发蒙层参数 */
    private val maskParamsRelay: PublishRelay<List<HashMap<String, Any>>> = PublishRelay.create()
    /**
     * A BehaviorRelay hands its latest value to each new subscriber, whereas the PublishRelay
     * above delivers only pairs emitted after subscribing.
     */
    private val stateRelay: Relay<Boolean> = BehaviorRelay.create()
    /** 蒙层下面的图片控件 */
    var imageViewRef: WeakReference<ImageView>? = null
        private set

    fun getStateRelay() = stateRelay

    fun setImageView(view: ImageView) {
        imageViewRef = WeakReference(view)
    }

    fun getMaskParamsObservable(): Relay<List<HashMap<String, Any>>> {
        return maskParamsRelay
    }

    override fun attachActivity(hostActivity: FragmentActivity?) {
        // A new subject is made on every attach, before super binds the bus, so the sticky event
        // the bus replays on binding finds it and is dropped (not carried over).
        mMaskParamsSubject = PublishSubject.create()
        super.attachActivity(hostActivity)
        // 每2个蒙层参数组装成list后再下发
        disposables.add(mMaskParamsSubject
                .buffer(2)
                .subscribe {
                    YLog.debug(this.getLogTag(), "mMaskParamsSubject subscribe")
                    maskParamsRelay.accept(it)
                })
    }

    @BusEvent(busName = "plugin_dreamerlove", busType = 1)
    fun onShowBackgroundReceiver(args: MultiBgMaskLayerInfoEventArg) {
        YLog.debug(getLogTag(), "onShowBackgroundReceiver args :${args.argument}")
        mMaskParamsSubject.onNext(args.argument)
    }

    fun getBackgroundViewDrawingCacheDrawable(): BitmapDrawable? {
        YLog.debug(getLogTag(), "getBackgroundViewDrawingCacheDrawable")
        // Only the first call pays for drawing; later calls return the same drawable until detach
        // recycles it, even if the view has changed since.
        if (backgroundDrawable == null) {
            backgroundDrawable = buildDrawingCache()
        }
        return backgroundDrawable
    }

    /**
     * 构建bitmap
     */
    private fun buildDrawingCache(): BitmapDrawable? {
        YLog.debug(getLogTag(), "build drawingCache start")
        var bitmapDrawable: BitmapDrawable? = null
        // The view is read from the instance registered in LoveBusinessManager, not from this
        // object's field; with no instance or no view the result is null and nothing is cached, so
        // the next call tries again.
        val loveStreamMaskBusiness = LoveBusinessManager.getInstance().getBusiness(LoveStreamMaskBusiness::class.java)
        loveStreamMaskBusiness?.imageViewRef?.get()?.let { imageView ->
            val bitmap = buildViewDrawingCache(imageView)
            if (bitmap != null) {
                YLog.debug(getLogTag(), "build drawingCache got it:$bitmap")
                bitmapDrawable = BitmapDrawable(imageView.context.resources, bitmap)
            }
        }

        return bitmapDrawable
    }

    /**
     * 获取view的Bitmap缓存
     */
    private fun buildViewDrawingCache(view: View): Bitmap? {
        var bitmap: Bitmap? = null
        val w = view.width
        val h = view.height
        try {
            // RGB_565 takes two bytes per pixel, so a 1080 by 600 view needs 1,296,000 bytes; an
            // OutOfMemoryError becomes a null result.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        } catch (ex: OutOfMemoryError) {
            YLog.error(getLogTag(), "buildViewDrawingCache failed, no enough memory space. size:(" + w + "*" + h + ")")
            return null
        }

        if (bitmap != null) {
            val canvas = Canvas(bitmap)
            val bgDrawable = view.background
            if (bgDrawable != null) {
                bgDrawable.draw(canvas)
            } else {
                // With no background drawable, the capture starts from white before the view draws
                // over it.
                canvas.drawColor(Color.WHITE)
            }
            view.draw(canvas)
            canvas.setBitmap(null)
        }

        return bitmap
    }

    /**
     * 回收Bitmap资源
     */
    private fun destroyBgViewDrawingCache() {
        YLog.debug(getLogTag(), "destroyBgViewDrawingCache")
        if (backgroundDrawable != null) {
            val bitmap = backgroundDrawable!!.bitmap
            // The isRecycled check avoids recycling the same bitmap twice; byteCount is read
            // before recycling so it can be logged.
            if (bitmap != null && !bitmap.isRecycled) {
                val byteCount = bitmap.byteCount
                bitmap.recycle()
                YLog.info(getLogTag(), "destroyBgViewDrawingCache recycle bitmap:$bitmap, byteCount:$byteCount")
            }
        }
        backgroundDrawable = null
    }

    override fun detachActivity() {
        YLog.debug(getLogTag(), "onDestroy")
        // super runs first, then the bitmap is recycled and the view reference cleared, so a later
        // getBackgroundViewDrawingCacheDrawable captures again from a newly set view.
        super.detachActivity()
        destroyBgViewDrawingCache()
        imageViewRef?.clear()
        stateRelay.hide()
        // This cancels the buffer subscription, and the next attach subscribes again. A single
        // unpaired parameter still held in the buffer is dropped.
        disposables.clear()
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is made once and reused, so rebinding goes through the same instance that
        // onEventUnBind unbound.
        if (eventBinder == null) {
            eventBinder = `LoveStreamMaskBusiness$$EventBinder`()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        if (eventBinder != null) {
            eventBinder!!.unBindEvent()
        }
    }
}
