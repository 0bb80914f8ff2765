// Stand-in for the video player's YMultiVideoViewParams (maker SDK, not served): plain data.
package com.yy.videoplayer.videoview;

import android.graphics.Bitmap;

public class YMultiVideoViewParams {
    public VideoPosition[] mDrawPosition;
    public VideoPosition backgroudPosition;
    public Bitmap background;

    public YMultiVideoViewParams(int count) {
        mDrawPosition = new VideoPosition[count];
    }
}
