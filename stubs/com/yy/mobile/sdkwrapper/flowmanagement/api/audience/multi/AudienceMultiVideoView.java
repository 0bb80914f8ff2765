// Stand-in for the media SDK's multi-video view (maker SDK, not served): a plain View that keeps the layout,
// seats and enable state it is given; no video is decoded.
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.multi;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.seat.UpdateVideoSeatCallback;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoLayoutPosition;

import java.util.LinkedHashMap;
import java.util.Map;

public class AudienceMultiVideoView extends View {
    public VideoLayoutPosition[] videoPositions;
    public VideoLayoutPosition backgroundPosition;
    public Bitmap background;
    /** uid to seat, as given by updateSeatVideo; stopVideoByUid and release drop entries. */
    public final Map<Long, Integer> seats = new LinkedHashMap<>();
    public UpdateVideoSeatCallback updateVideoSeatCallback;
    public boolean videoEnabled = true;
    public boolean playing;

    public AudienceMultiVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyVideoLayout(Context context, VideoLayoutPosition[] positions, VideoLayoutPosition backgroundPosition,
                                 Bitmap background) {
        this.videoPositions = positions;
        this.backgroundPosition = backgroundPosition;
        this.background = background;
    }

    public void setUpdateVideoSeatCallback(UpdateVideoSeatCallback callback) {
        updateVideoSeatCallback = callback;
    }

    public void startPlayVideo() {
        playing = true;
    }

    public void updateSeatVideo(long uid, int seat) {
        seats.put(uid, seat);
    }

    public void stopVideoByUid(long uid) {
        seats.remove(uid);
    }

    public void setVideoEnable(boolean enable) {
        videoEnabled = enable;
    }

    public void release() {
        playing = false;
        seats.clear();
    }

    /** No stream frames exist here, so what the view shows is the background it was given. */
    public Bitmap getVideoScreenshot() {
        return background;
    }
}
