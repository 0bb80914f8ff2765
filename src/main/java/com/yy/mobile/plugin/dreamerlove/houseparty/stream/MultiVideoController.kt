/*
 * Adapts layout parameters for a multi-person audience video view and forwards playback commands
 * to it, logging each call. applyParams turns one parameter object into per-seat positions plus a
 * background position and applies them together. The other methods delegate directly to the view,
 * with onPause and onResume switching video off and on.
 */
package com.yy.mobile.plugin.dreamerlove.houseparty.stream

import android.content.Context
import android.graphics.Bitmap

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.multi.AudienceMultiVideoView
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoLayoutPosition
import com.yy.mobile.util.log.Logger
import com.yy.videoplayer.videoview.YMultiVideoViewParams

/**
 * @name MultiVideoController
 * @description 多人视频控制器
 */
class MultiVideoController(private val mMultiVideoView: AudienceMultiVideoView) {

    /**
     * Runs before context is assigned, since initializers execute in declaration order; it only
     * logs the view.
     */
    init {
        Logger.log(TAG, "init MultiVideoController, multiVideoView = [$mMultiVideoView]")
    }

    /**
     * Read once from the view at construction and reused by every applyParams call.
     */
    private val context : Context = mMultiVideoView.context

    /**
     * @name applyParams
     */
    fun applyParams(param: YMultiVideoViewParams) {
        mMultiVideoView.applyVideoLayout(context, buildVideoPositions(param), buildBackgroundPosition(param), param.background)
    }

    /**
     * @name buildVideoPositions
     * @description 构建各VideoPosition, 对应于各个视频容器
     */
    private fun buildVideoPositions(params: YMultiVideoViewParams): Array<VideoLayoutPosition> {
        // One position per draw entry, in the same order; for example, three entries give
        // positions 0..2, and no entries give an empty array.
        return Array<VideoLayoutPosition>(params.mDrawPosition.size) { i ->
            return@Array VideoLayoutPosition(
                params.mDrawPosition[i].mX,
                params.mDrawPosition[i].mY,
                params.mDrawPosition[i].mWidth,
                params.mDrawPosition[i].mHeight
            ).also {
                // The index is set after construction, because the constructor takes only x, y,
                // width and height.
                it.index = params.mDrawPosition[i].mIndex
                Logger.log(TAG, "getVideoPositions: $it")
            }
        }
    }
    /**
     * @name buildBackgroundPosition
     * @description 构建VideoPosition(背景流)
     */
    private fun buildBackgroundPosition(params: YMultiVideoViewParams): VideoLayoutPosition {
        // Unlike the seat positions, the background position gets no index assigned.
        return params.backgroudPosition.run {
            VideoLayoutPosition(mX, mY, mWidth, mHeight)
        }
    }



    /**
     * @name updateSeatVideo
     * @description 更新分屏视频
     * @param uid 视频流用户ID
     * @param seat 视频流用户所在位置
     */
    fun updateSeatVideo(uid: Long, seat: Int) {
        Logger.log(TAG,"updateSeatVideo called with: uid = $uid, seat = $seat")
        mMultiVideoView.updateSeatVideo(uid,seat)
    }

    fun onPause() {
        Logger.log(TAG,"onPause called")
        mMultiVideoView.setVideoEnable(false)
    }

    fun onResume() {
        Logger.log(TAG,"onResume called")
        mMultiVideoView.setVideoEnable(true)
    }

    fun release() {
        Logger.log(TAG, "release called")
        mMultiVideoView.release()
    }

    /**
     * @name stopVideoByUid
     * @description 停止播放uid对应的视频流
     * @param uid 视频流对应的uid
     */
    fun stopVideoByUid(uid: Long) {
        Logger.log(TAG, "stopVideoByUid called with: uid $uid")
        mMultiVideoView.stopVideoByUid(uid)
    }

    fun getVideoScreenshot(): Bitmap {
        Logger.log(TAG, "getVideoScreenshot")
        // Returned directly from the view, with no caching in this class.
        return mMultiVideoView.videoScreenshot
    }

    companion object {
        const val TAG = "MultiVideoController"
    }
}
