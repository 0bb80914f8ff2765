// Stand-in for the host app's ChannelMicStateDragAddMicEventArgs (maker host, not served): plain event data.
package com.yy.core.channel.eventargs;

public class ChannelMicStateDragAddMicEventArgs {
    public final long adminUid;
    public final long micUid;

    public ChannelMicStateDragAddMicEventArgs(long adminUid, long micUid) {
        this.adminUid = adminUid;
        this.micUid = micUid;
    }
}
