// Stand-in for the media SDK's AudienceVideoManager (maker SDK, not served): keeps the single-video switch it is given.
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience;

public class AudienceVideoManager {
    private static final AudienceVideoManager INSTANCE = new AudienceVideoManager();

    public boolean singleVideoEnabled = true;

    public static AudienceVideoManager getInstance() {
        return INSTANCE;
    }

    public void setSingleVideoEnabled(boolean enabled) {
        singleVideoEnabled = enabled;
    }
}
