// Stand-in for the media SDK's play-status event handler (maker SDK, not served): keeps the play status per uid
// and the all-stopped / playing state the host side gives it.
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.observer.VideoPlayStatusObserver;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoStreamInfo;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayStatusEventHandler {
    private static final VideoPlayStatusEventHandler INSTANCE = new VideoPlayStatusEventHandler();

    private final Map<Long, VideoPlayStatus> statuses = new HashMap<>();
    public boolean allVideoStop;
    public boolean videoPlaying;

    public static VideoPlayStatusEventHandler getInstance() {
        return INSTANCE;
    }

    /** Host side: keeps the status of the stream's uid and passes the change on to the observer's listeners. */
    public void setVideoPlayStatus(VideoStreamInfo info, VideoPlayStatus status) {
        synchronized (statuses) {
            statuses.put(info.uid, status);
        }
        VideoPlayStatusObserver.getInstance().notifyPlayStatusChanged(info, status);
    }

    public VideoPlayStatus getVideoPlayStatus(long uid) {
        synchronized (statuses) {
            return statuses.get(uid);
        }
    }

    public boolean isAllVideoStop() {
        return allVideoStop;
    }

    public boolean hasVideoPlaying() {
        return videoPlaying;
    }
}
