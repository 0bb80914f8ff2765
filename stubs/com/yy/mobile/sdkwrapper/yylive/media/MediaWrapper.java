// Stand-in for the media SDK's MediaWrapper (maker SDK, not served): keeps the volume-display switches it is given.
package com.yy.mobile.sdkwrapper.yylive.media;

public class MediaWrapper {
    private static final VideoApi VIDEO_API = new VideoApi();

    public static VideoApi triggerVideoApi() {
        return VIDEO_API;
    }

    public static final class VideoApi {
        public boolean captureVolumeDisplay;
        public boolean renderVolumeDisplay;

        public void enableCaptureVolumeDisplay(boolean enable) {
            captureVolumeDisplay = enable;
        }

        public void enableRenderVolumeDisplay(boolean enable) {
            renderVolumeDisplay = enable;
        }
    }
}
