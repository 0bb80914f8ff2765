// Stand-in for the media SDK's VideoPlayStatus (maker SDK, not served).
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus;

public enum VideoPlayStatus {
    LOADING, PLAYING, STOPPED
}
