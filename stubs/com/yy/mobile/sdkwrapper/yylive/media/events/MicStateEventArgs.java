// Stand-in for the media SDK's MicStateEventArgs (maker SDK, not served): plain data, posted by the host side.
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class MicStateEventArgs {
    public final int state;

    public MicStateEventArgs(int state) {
        this.state = state;
    }
}
