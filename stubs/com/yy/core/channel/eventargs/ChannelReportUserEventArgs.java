// Stand-in for the host app's ChannelReportUserEventArgs (maker host, not served): plain event data.
package com.yy.core.channel.eventargs;

public class ChannelReportUserEventArgs {
    public final long reportedUid;

    public ChannelReportUserEventArgs(long reportedUid) {
        this.reportedUid = reportedUid;
    }
}
