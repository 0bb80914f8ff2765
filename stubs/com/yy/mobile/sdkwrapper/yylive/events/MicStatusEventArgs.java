// Stand-in for the media SDK's MicStatusEventArgs (maker SDK, not served): plain data.
package com.yy.mobile.sdkwrapper.yylive.events;

import java.util.List;

public class MicStatusEventArgs {
    public final long sid;
    public final int queueSize;
    public final List<Long> micList;

    public MicStatusEventArgs(long sid, int queueSize, List<Long> micList) {
        this.sid = sid;
        this.queueSize = queueSize;
        this.micList = micList;
    }

    public long getSid() {
        return sid;
    }

    public List<Long> getMicUids() {
        return micList;
    }
}
