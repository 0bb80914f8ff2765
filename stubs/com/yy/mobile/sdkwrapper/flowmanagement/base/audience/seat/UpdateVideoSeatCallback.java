// Stand-in for the media SDK's UpdateVideoSeatCallback (maker SDK, not served).
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.seat;

public interface UpdateVideoSeatCallback {
    int getSeatByUid(long uid);
}
