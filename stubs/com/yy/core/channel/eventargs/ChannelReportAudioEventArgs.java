// Stand-in for the host app's ChannelReportAudioEventArgs (maker host, not served): plain event data.
package com.yy.core.channel.eventargs;

public class ChannelReportAudioEventArgs {
    public final long reportedUid;

    public ChannelReportAudioEventArgs(long reportedUid) {
        this.reportedUid = reportedUid;
    }
}
