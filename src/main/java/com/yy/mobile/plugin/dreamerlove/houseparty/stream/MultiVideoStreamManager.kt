/*
 * Drives a multi-seat audience video view from a seat configuration, a list of maps with "index",
 * "uid" and "rect" entries, where index 7 is the host and other indexes are guests. init builds
 * the draw layout from the config, wires the seat lookup callback and controller, starts playback
 * and then applies the first seat mapping. Later onNotify calls rebuild the uid-to-seat map and
 * stop streams of guests who left. Play status changes are forwarded to Flutter as LiveInfoState
 * until release unregisters the listener.
 */
package com.yy.mobile.plugin.dreamerlove.houseparty.stream

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.yy.mobile.image.ImageConfig
import com.yy.mobile.imageloader.ImageLoader
import com.yy.mobile.plugin.dreamerlove.R
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.FlutterBridge
import com.yy.mobile.plugin.dreamerlove.flutter.channel.nativechannel.NativeChannel
import com.yy.mobile.plugin.dreamerlove.services.ServiceManager
import com.yy.mobile.plugin.dreamerlove.services.bean.LiveInfoState
import com.yy.mobile.plugin.dreamerlove.services.dependencies.UserInfoService
import com.yy.mobile.plugin.dreamerlove.util.ArraysUtils
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudienceVideoManager
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.observer.VideoPlayStatusObserver
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.multi.AudienceMultiVideoView
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.seat.UpdateVideoSeatCallback
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoStreamInfo
import com.yy.mobile.util.CollectionUtils
import com.yy.mobile.util.DensityUtil
import com.yy.mobile.util.log.Dlog
import com.yy.mobile.util.optional.Optional
import com.yy.videoplayer.videoview.VideoPosition
import com.yy.videoplayer.videoview.YMultiVideoViewParams

class MultiVideoStreamManager(private val mAudienceMultiVideoView: AudienceMultiVideoView,
                              private val mActivity: Activity?) : VideoPlayStatusListener {

    private var active: Boolean = false
    private var controller: MultiVideoController? = null
    private lateinit var mMultiVideoViewParam: YMultiVideoViewParams
    private var hostUid: Long = 0
    /**
     * Zero-based seat of the host; updateHostUid sets it to config index 7 minus 1, which matches
     * this default of 6.
     */
    private var currentSeat: Int = 6
    /**
     * Guest uids by zero-based seat slot, used as the fallback in getSeatByUid when the map has no
     * entry.
     */
    private var seatUids: LongArray? = null
    /**
     * Positive guest uids from the previous guest update, compared with the next one to find
     * guests who left.
     */
    private val lastGuestUids = ArrayList<Long>()
    /**
     * Rebuilt from scratch on each notification and read by the seat callback that the video view
     * calls.
     */
    private val videoUidSeatMap = HashMap<Long, Int>()

    init {
        Dlog.info(TAG, "init")
    }

    /**
     * Order matters: configMultiVideoParams must set the lateinit params before
     * setupMultiVideoView applies them to the controller, and onNotify runs last so
     * updateSeatVideo reaches a controller that exists.
     */
    fun init() {
        Dlog.info(TAG, " fun init")
        VideoPlayStatusObserver.getInstance().addListener(this)
        val configList = MultiVideoStreamConfigurationHelper.streamConfigList
        configMultiVideoParams(configList)
        setupMultiVideoView()
        onNotify(MultiVideoStreamConfigurationHelper.streamConfigList)
    }

    /**
     * Only the entry whose index is 7 counts as the host; if none exists, hostUid and currentSeat
     * keep their previous values. The uid goes through toString().toLong(), so a non-numeric value
     * throws NumberFormatException.
     */
    private fun updateHostUid(config: List<HashMap<String, Any>>) {
        var hostSeat: Int
        val hostSeatConfig = config.firstOrNull { it["index"] as Int == 7 }
        hostSeatConfig?.let {
            hostSeat = it["index"] as Int
            hostUid = it["uid"].toString().toLong()
            ServiceManager.instance.getService(UserInfoService::class.java)?.loadUserInfo(hostUid)
            currentSeat = hostSeat - 1
        }
    }

    /**
     * The array is sized by the number of non-host entries and each uid goes to slot index minus
     * 1. For example, entries with indexes 1, 2 and 7 give [uid1, uid2]. Slots no entry covers
     * stay 0, and an index above the guest count throws ArrayIndexOutOfBoundsException.
     */
    private fun extractGuestUids(screenSeatConfig: List<HashMap<String, Any>>) : LongArray? {
        val guestSeatUids: LongArray?
        val guestSeatConfig = screenSeatConfig.filter { it["index"] as Int != 7 }
        if (!CollectionUtils.isEmpty(guestSeatConfig)) {
            guestSeatUids = LongArray(guestSeatConfig.size).apply {
                guestSeatConfig.forEach { set->
                    this[set["index"] as Int - 1] = set["uid"].toString().toLong()
                }
            }
        }else {
            guestSeatUids = null
        }
        return guestSeatUids
    }

    /**
     * A null config is ignored; otherwise the host is resolved before guests so bindHostSeat sees
     * the new host uid.
     */
    fun onNotify(screenSeatConfig: List<HashMap<String, Any>>?) {
        Dlog.info(TAG, "onNotify argument: $screenSeatConfig")
        screenSeatConfig?.let{
            updateHostUid(screenSeatConfig)
            seatUids  = extractGuestUids(screenSeatConfig)
            refreshSeatMap(seatUids)
        }
    }

    fun release() {
        controller?.release()
        active = false
        VideoPlayStatusObserver.getInstance().removeListener(this)
    }

    fun pause() {
        controller?.onPause()
    }

    fun resume() {
        controller?.onResume()
    }

    private fun setupMultiVideoView() {
        mAudienceMultiVideoView.setUpdateVideoSeatCallback(object : UpdateVideoSeatCallback {
            override fun getSeatByUid(uid: Long): Int {
                // A map miss becomes -1 so the fallback below can try the guest array.
                var seat: Int? = Optional.ofNullable(videoUidSeatMap[uid]).orElse(-1)

                // if seat is -1, it means that current state can not specify playing-seat by uid,
                // so, it need to query seat manually
                if (seat == -1) {
                    // Falls back to the uid's position in seatUids, which is still -1 when the uid
                    // is absent or seatUids is null.
                    seat = indexOfUid(uid)
                }
                Dlog.info(TAG, "getSeatByUid called with: uid = $uid, seat: $seat")
                return seat ?: -1
            }
        })
        controller = MultiVideoController(mAudienceMultiVideoView)
        controller?.applyParams(mMultiVideoViewParam)
        // Single-video mode is switched off before playback starts, so the audience view plays in
        // its multi-seat layout.
        AudienceVideoManager.getInstance().setSingleVideoEnabled(false)
        mAudienceMultiVideoView.startPlayVideo()
    }

    private fun bindHostSeat() {
        // Only a positive host uid is bound to a seat
        if (hostUid > 0){
            videoUidSeatMap[hostUid] = currentSeat
            controller?.updateSeatVideo(hostUid, currentSeat)
        }
    }

    /**
     * A guest's seat is its array slot, which is the config index minus 1. Zero uids from
     * uncovered slots are mapped and sent to the controller as well.
     */
    private fun mapGuestSeats(guestUids:LongArray){
        guestUids.forEachIndexed { index, uid ->
            videoUidSeatMap[uid] = index
            controller?.updateSeatVideo(uid, index)
        }
    }

    private fun refreshSeatMap(guestUids: LongArray?){
        // Clearing first means departed uids lose their seats. The host is bound before guests, so
        // a guest entry with the host's uid overwrites the host seat.
        videoUidSeatMap.clear()
        bindHostSeat()
        Dlog.info(TAG, "OnVideoDatingKeyInfoUpdate: mVideoUidSeatMap = $videoUidSeatMap")
        guestUids?.let {
            mapGuestSeats(guestUids)
            // When there are no guest entries this is skipped, so lastGuestUids keeps the previous
            // guests.
            stopVideoWhenGuestLeave(guestUids)
        }
    }

    private fun indexOfUid(uid:Long):Int {
        return seatUids?.indexOf(uid)?:-1
    }

    private fun getRemovedGuestUids(guestUid: List<Long>):List<Long> {
        // The filter keeps only entries found in lastGuestUids, so uids from the new list never
        // count as removed. With last [10,20] and new [20,30], 30 cannot appear in the result.
        val removedGuestUids = CollectionUtils.disjoint(object : CollectionUtils.Equalator<Long>() {
            override fun areEqual(o1: Long?, o2: Long?): Boolean {
                return o1 == o2
            }
        }, lastGuestUids, guestUid)
        return CollectionUtils.filter(object : CollectionUtils.Filter<Long> {
            override fun accept(t: Long?): Boolean {
                return lastGuestUids.contains(t)
            }
        }, removedGuestUids)
    }

    private fun stopVideoWhenGuestLeave(guestUids: LongArray) {
        Dlog.info(TAG, "stopVideoWhenGuestLeaveIfNeeded: guestUids.size=${CollectionUtils.size(guestUids)}")
        // Non-positive uids, such as 0 in unfilled slots, are left out so they are never compared
        // or stopped.
        val newGuestUidList = mutableListOf<Long>().apply {
            guestUids.forEach {
                if (it > 0) {
                    this.add(it)
                }
            }
        }
        // On the first update lastGuestUids is empty, so nothing is stopped; the new list is still
        // stored below for the next comparison.
        if (!CollectionUtils.isEmpty(lastGuestUids)) {
            val removedGuestUids = getRemovedGuestUids(newGuestUidList)
            if (!CollectionUtils.isEmpty(removedGuestUids)) {
                Dlog.infoFormat(TAG, "stopVideoWhenGuestLeaveIfNeeded, has removedGuests size:%d", removedGuestUids.size)
                removedGuestUids.forEach {
                    stopVideo(it)
                }
            } else {
                Dlog.info(TAG, "stopVideoWhenGuestLeaveIfNeeded, no stream unbinded")
            }
        }
        lastGuestUids.clear()
        lastGuestUids.addAll(newGuestUidList)
        Dlog.debug(TAG, "stopVideoWhenGuestLeaveIfNeeded: mLastGuestUids.size=${lastGuestUids.size}")
    }

    private fun stopVideo(uid: Long) {
        Dlog.info(TAG, "stopVideo called with: uid = [$uid]")
        controller?.stopVideoByUid(uid)
    }

    private fun configMultiVideoParams(config: List<HashMap<String, Any>>?) {
        val defaultBm: BitmapDrawable = ImageLoader.loadResource(R.drawable.love_default_channel_bg, ImageConfig.bigARGBImageConfig())
        val bitmap = defaultBm.bitmap
        // One draw slot per config entry, or 7 slots when config is null. Each entry writes to
        // slot index minus 1, so an index of 0 or one beyond the size throws.
        mMultiVideoViewParam = YMultiVideoViewParams(config?.size ?: 7)
        config?.forEach {
            val position = VideoPosition()
            val index = (it["index"] as Int) - 1
            position.mIndex = index

            val rect = it["rect"] as HashMap<String,Double>
            // Dp values are truncated by toInt before conversion, so a left of 12.7 becomes 12 dp
            // and then is converted to px; a missing key gives 0.
            val left = DensityUtil.getInstance().dp2px(rect["left"]?.toInt() ?: 0)
            val top = DensityUtil.getInstance().dp2px(rect["top"]?.toInt() ?: 0)
            val width = DensityUtil.getInstance().dp2px(rect["width"]?.toInt() ?: 0)
            val height = DensityUtil.getInstance().dp2px(rect["height"]?.toInt() ?: 0)

            position.mX = left
            position.mY = top
            position.mWidth = width
            position.mHeight = height

            mMultiVideoViewParam.mDrawPosition[index] = position
        }

        // Both sizes are 0 when the activity is null or the decor view has not been measured yet.
        val size = mActivity?.window?.decorView
        val width = size?.measuredWidth ?: 0
        val height = size?.measuredHeight ?: 0

        setVideoBackground(mMultiVideoViewParam, width, height, bitmap)
        val describePosition = ArraysUtils.StringMapper<VideoPosition> { t ->
            t?.let { "{" + it.mIndex + "," + it.mWidth + "," + it.mHeight + "," + it.mX + "," + it.mY + "}" }
                    ?: "{null}"
        }
        Dlog.info(TAG, "configMultiVideoParams :" + ArraysUtils.join(describePosition, mMultiVideoViewParam.mDrawPosition))

        updateSeatPositions()

        // Shared on the helper so other code can read the same layout.
        MultiVideoStreamConfigurationHelper.viewParams = mMultiVideoViewParam
    }

    /**
     * The background is slot 0 drawn from the origin at the full given size, using the default
     * channel bitmap.
     */
    private fun setVideoBackground(params: YMultiVideoViewParams, screenW: Int,
                                   screenH: Int, bm: Bitmap) {
        Dlog.info(TAG, "setVideoBg screenW:$screenW screenH:$screenH")
        val backgroudPosition = VideoPosition()
        backgroudPosition.mIndex = 0
        backgroudPosition.mX = 0
        backgroudPosition.mY = 0
        backgroudPosition.mWidth = screenW
        backgroudPosition.mHeight = screenH

        params.backgroudPosition = backgroudPosition
        params.background = bm
    }

    private fun updateSeatPositions() {
        // The loop stops one short of the array size, so with 7 slots only slots 0 to 5 are
        // published and the last slot's location is not.
        val length = mMultiVideoViewParam.mDrawPosition.size - 1
        for (i in 0 until length) {
            val position = mMultiVideoViewParam.mDrawPosition[i]
            position?.let {
                val loc = intArrayOf(it.mX, it.mY)
                MultiVideoStreamConfigurationHelper.setVideoLocation(i, loc)
            }
        }
    }

    override fun onPlayStatusChanged(entity: VideoStreamInfo?, status: VideoPlayStatus?) {
        // LOADING maps to 1, PLAYING maps to 2, and every other status, including null, maps to 0.
        // A null entity is reported as uid 0.
        val state = when (status) {
            VideoPlayStatus.LOADING -> 1
            VideoPlayStatus.PLAYING -> 2
            else -> 0
        }
        val uid = entity?.uid ?: 0L
        Dlog.info(TAG, "onPlayStatusChanged state:$state; uid:$uid")
        val channel = FlutterBridge.getChannel(NativeChannel::class.java)
        // The post is skipped when no NativeChannel is registered.
        channel?.post(LiveInfoState(state, uid))
    }

    /**
     * Returns null until setupMultiVideoView has created the controller.
     */
    fun getVideoScreenshot(): Bitmap? {
        Dlog.info(TAG, "getVideoScreenshot")
        return controller?.getVideoScreenshot()
    }

    companion object {
        private const val TAG = "MultiVideoStreamManager"
    }
}
