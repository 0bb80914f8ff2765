// Stand-in for the media SDK's VideoPlayStatusListener (maker SDK, not served).
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoStreamInfo;

public interface VideoPlayStatusListener {
    void onPlayStatusChanged(VideoStreamInfo info, VideoPlayStatus status);
}
