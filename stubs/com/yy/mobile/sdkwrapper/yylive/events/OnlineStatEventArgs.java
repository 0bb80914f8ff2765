// Stand-in for the media SDK's OnlineStatEventArgs (maker SDK, not served): plain data, posted by the host side.
package com.yy.mobile.sdkwrapper.yylive.events;

import java.util.Map;

public class OnlineStatEventArgs {
    public final boolean onlineStatus;
    public final int onlineCount;
    public final int totalCount;
    public final Map<Long, Integer> sidAndOnLineCntArray;

    public OnlineStatEventArgs(boolean onlineStatus, int onlineCount, int totalCount, Map<Long, Integer> sidAndOnLineCntArray) {
        this.onlineStatus = onlineStatus;
        this.onlineCount = onlineCount;
        this.totalCount = totalCount;
        this.sidAndOnLineCntArray = sidAndOnLineCntArray;
    }
}
