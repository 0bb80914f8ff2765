// Stand-in for the media SDK's VideoStreamInfo (maker SDK, not served): plain data.
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

public class VideoStreamInfo {
    public final long uid;

    public VideoStreamInfo(long uid) {
        this.uid = uid;
    }
}
