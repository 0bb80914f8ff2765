// Stand-in for the host app's ShareCallBackExt (maker host, not served): told which platform the user shared to.
package com.yy.peiwan.share;

public abstract class ShareCallBackExt {
    public abstract void onPlatform(String platform);
}
