// Stand-in for the video player's VideoPosition (maker SDK, not served): plain data.
package com.yy.videoplayer.videoview;

public class VideoPosition {
    public int mIndex;
    public int mX;
    public int mY;
    public int mWidth;
    public int mHeight;
}
