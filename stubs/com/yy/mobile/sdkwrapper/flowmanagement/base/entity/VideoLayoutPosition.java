// Stand-in for the media SDK's VideoLayoutPosition (maker SDK, not served): plain data.
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

public class VideoLayoutPosition {
    public int x;
    public int y;
    public int width;
    public int height;
    public int index;

    public VideoLayoutPosition(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "VideoLayoutPosition{index=" + index + ", x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + "}";
    }
}
