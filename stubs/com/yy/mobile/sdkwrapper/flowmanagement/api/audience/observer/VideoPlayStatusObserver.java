// Stand-in for the media SDK's play-status observer (maker SDK, not served): a listener registry the host side notifies.
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.observer;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoStreamInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayStatusObserver {
    private static final VideoPlayStatusObserver INSTANCE = new VideoPlayStatusObserver();

    private final List<VideoPlayStatusListener> listeners = new ArrayList<>();

    public static VideoPlayStatusObserver getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(VideoPlayStatusListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(VideoPlayStatusListener listener) {
        listeners.remove(listener);
    }

    /** Host side: delivers a play-status change to every added listener. */
    public void notifyPlayStatusChanged(VideoStreamInfo info, VideoPlayStatus status) {
        List<VideoPlayStatusListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (VideoPlayStatusListener listener : copy) {
            listener.onPlayStatusChanged(info, status);
        }
    }
}
