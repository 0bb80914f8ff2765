/*
 * Produces a cropped, round-cornered piece of a background drawable for use as a backdrop, with
 * ImageLoader's cache in front of the work. cropBackground picks a small ARGB image config and
 * delegates. The private path checks the cache under the caller's key, and only on a miss asks the
 * callback for the source drawable, converts it to a bitmap, cuts the requested rectangle and
 * rounds it through ImageUtils. A result is stored under the same key, so later calls with that
 * key skip the callback; failures return null and are not stored.
 */
package com.yy.mobile.plugin.dreamerlove.houseparty.bgmask

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.yy.mobile.image.ImageConfig
import com.yy.mobile.imageloader.ImageLoader
import com.yy.mobile.plugin.dreamerlove.util.ImageUtils
import com.yy.mobile.util.log.YLog

/**
 * Description: 一个用于获取用于作为背景的截图的帮助类。<br/>
 */
class BackgroundCropHelper {
    companion object {
        private const val TAG = "BackgroundCropHelper"

        /**
         * 传入cacheKey以及需要的截图的开始坐标和宽高 获取裁剪后的bitmap
         * @param key 判定是否在缓存中的key
         * @param left 开始坐标x
         * @param top 开始坐标y
         * @param width 裁剪宽度
         * @param height 裁剪高度
         * @param radius 裁剪圆角半径
         * @param getBackgroundDrawableCallback 获取需要截图的源图片信息
         * @return
         */
        @JvmStatic
        fun cropBackground(key: String, left: Int, top: Int, width: Int, height: Int,
                           radius: Int, getBackgroundDrawableCallback: () -> Drawable?): Drawable? {
            YLog.debug(TAG, "getCropBg key:${key} ;left:${left} ;top: ${top} ;" +
                    " width:${width}; height:${height}; radius:${radius}")
            val imageConfig = ImageConfig.smallARGBImageConfig()
            return cropViewDrawableInBackground(key, left, top, width, height, radius,
                    getBackgroundDrawableCallback, imageConfig)
        }

        /**
         * isRound defaults to true and cropBackground does not pass it, so every result from this
         * path goes through cropRoundBitmap.
         */
        private fun cropViewDrawableInBackground(realKey: String, left: Int, top: Int,
                                                 width: Int, height: Int, radius: Int,
                                                 getBackgroundDrawableCallback: () -> Drawable?,
                                                 imageConfig: ImageConfig,
                                                 isRound: Boolean = true): Drawable? {
            YLog.debug(TAG, "cropViewDrawableInBackground realKey:$realKey")
            //先判断是否可以命中缓存
            val dropDrawable = ImageLoader.getCachedDrawable(realKey, imageConfig)
            // A hit is returned as is even if the rectangle or radius now differ, because only the
            // key is used for lookup; callers must change the key when the geometry changes.
            if (dropDrawable != null) {
                YLog.debug(TAG, "cropViewDrawableInBackground accept cache hit.")
                return dropDrawable
            }
            //剪裁背景
            YLog.debug(TAG, "cropViewDrawableInBackground accept cache miss.")
            val position = intArrayOf(left, top)//浮层在pkRoot中的x,y坐标
            // Called only on a cache miss; a null source skips cropping and the method returns
            // null.
            val pkRootBackgroundDrawable = getBackgroundDrawableCallback()
            val cropBitmap: Bitmap? = if (pkRootBackgroundDrawable != null) {
                try {
                    getCropBitmapByLocation(pkRootBackgroundDrawable, position, width, height,
                            radius, isRound)
                } catch (e: OutOfMemoryError) {
                    YLog.error(TAG, "getCropBitmapByLocation failed for OOM")
                    null
                }
            } else null
            var drawable: BitmapDrawable? = null
            if (cropBitmap != null) {
                drawable = BitmapDrawable(cropBitmap)
                ImageLoader.putCachedDrawable(realKey, drawable, imageConfig)
            }
            return drawable
        }

        /**
         * 在指定位置裁剪bitmap
         * @param pkRootDrawable 已经铺满的背景
         * @param position pkRootBackgroundDrawable上的x,y坐标
         * @param width 裁剪的宽
         * @param height 裁剪的高
         * @return
         */
        private fun getCropBitmapByLocation(pkRootDrawable: Drawable, position: IntArray,
                                            width: Int, height: Int, radius: Int,
                                            isRound: Boolean): Bitmap? {
            YLog.debug(TAG, "getCropBitmapByLocation posX: ${position[0]}; posY: ${position[1]} ;" +
                    " need width: $width;need height:$height")
            val backgroundBitmap = ImageUtils.convertToBitmap(pkRootDrawable)
            if (backgroundBitmap != null) {
                // With position (20, 100), width 300 and height 200, this asks for the 300 by 200
                // region whose top-left corner is at x 20, y 100 of the converted bitmap; a null
                // crop ends the method with null.
                val bitmap = ImageUtils.cropBitmap(backgroundBitmap, position[0], position[1], width,
                        height, false) ?: return null
                return if (isRound) {
                    ImageUtils.cropRoundBitmap(bitmap, radius, radius, 0, 0, width, height,
                            PorterDuff.Mode.XOR)
                } else {
                    bitmap
                }
            }
            // Reached when the drawable could not be converted to a bitmap.
            return null
        }
    }
}
