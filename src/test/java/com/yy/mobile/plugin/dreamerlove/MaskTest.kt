/*
 * Checks that the stream mask draws rounded crops of the room background into the mask container
 * when Dart sends hollow rects over the native channel. Each test first calls maskListening,
 * because the mask business subscribes on the io scheduler, so rects are sent only once the relay
 * has an observer. Each hollow call then sends one rect. The assertions read the container's
 * children, their left margins and the bitmap each child carries as its background.
 */
package com.yy.mobile.plugin.dreamerlove

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.yy.mobile.image.ImageConfig
import com.yy.mobile.imageloader.ImageLoader
import com.yy.mobile.plugin.dreamerlove.houseparty.bgmask.LoveStreamMaskBusiness
import com.yy.mobile.plugin.dreamerlove.lovebusiness.LoveBusinessManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes Robolectric render real pixels, which the sameAs and alpha checks
 * depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MaskTest : HostFixture() {

    /**
     * Looked up on every access, so it always reads the container the activity holds at that
     * moment.
     */
    private val masks get() = activity.findViewById<FrameLayout>(R.id.love_multi_video_mask_container)

    /**
     * Radius 12, top 20 and height 80 are fixed. Only left and width vary, and they go out as
     * doubles, the way Dart numbers arrive.
     */
    private fun hollow(left: Int, width: Int) = call("native", "setHollowRect", hashMapOf<String, Any>("radius" to 12,
        "rect" to hashMapOf("left" to left.toDouble(), "top" to 20.0, "width" to width.toDouble(), "height" to 80.0)))

    /** The mask component subscribes on the io scheduler: wait until it listens. */
    private fun maskListening() {
        val relay = LoveBusinessManager.getInstance().getBusiness(LoveStreamMaskBusiness::class.java)!!.getMaskParamsObservable()
        // Polls in 5 ms steps and returns only once the relay reports an observer.
        while (!relay.hasObservers()) Thread.sleep(5)
    }

    /**
     * Each mask child holds its crop as a BitmapDrawable background, and this cast fails for any
     * other background.
     */
    private fun View.crop() = (background as BitmapDrawable).bitmap

    @Test
    fun defaultBackgroundAndPairOfHollowRectsDrawsRoundedMasks() {
        val bg = (activity.findViewById<ImageView>(R.id.love_room_bg).drawable as BitmapDrawable).bitmap
        val default = ImageLoader.loadResource(R.drawable.love_default_channel_bg, ImageConfig.bigARGBImageConfig()).bitmap
        // The room background starts as the default channel image.
        assertTrue(bg.sameAs(default))

        maskListening()
        hollow(10, 100)
        // A lone rect draws nothing. Both children appear only after the second rect of the pair.
        assertEquals(0, masks.childCount)
        hollow(150, 100)
        assertEquals(listOf(10, 150), (0..1).map { (masks.getChildAt(it).layoutParams as FrameLayout.LayoutParams).leftMargin })
        val crop = masks.getChildAt(0).crop()
        assertEquals(listOf(100, 80), listOf(crop.width, crop.height))
        // Alpha is the top byte. The corner pixel lies outside the 12-radius rounding and stays
        // opaque (255), while the center (50, 40) is cut through to 0.
        assertEquals(listOf(255, 0), listOf(crop.getPixel(0, 0) ushr 24, crop.getPixel(50, 40) ushr 24))
    }

    @Test
    fun cropCachedByPositionSizeAndRadius() {
        maskListening()
        hollow(30, 100)
        hollow(30, 60)
        // Same left with widths 100 and 60 gives two distinct drawables.
        val first = (0..1).map { masks.getChildAt(it).background }
        assertNotSame(first[0], first[1])
        assertEquals(60, masks.getChildAt(1).crop().width)
        // The same two rects in swapped order reuse the cached drawables: child 0 now shows the
        // 60-wide crop and child 1 the 100-wide one.
        hollow(30, 60)
        hollow(30, 100)
        assertSame(first[1], masks.getChildAt(0).background)
        assertSame(first[0], masks.getChildAt(1).background)
        // A lone third rect leaves the shown pair as it was, with both children still at left 30.
        hollow(70, 100)
        assertEquals(listOf(30, 30), (0..1).map { (masks.getChildAt(it).layoutParams as FrameLayout.LayoutParams).leftMargin })
    }
}
