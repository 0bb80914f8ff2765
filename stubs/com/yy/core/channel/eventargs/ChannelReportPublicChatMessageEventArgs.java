// Stand-in for the host app's ChannelReportPublicChatMessageEventArgs (maker host, not served): plain event data.
package com.yy.core.channel.eventargs;

public class ChannelReportPublicChatMessageEventArgs {
    public final String text;
    public final long reportedUid;

    public ChannelReportPublicChatMessageEventArgs(String text, long reportedUid) {
        this.text = text;
        this.reportedUid = reportedUid;
    }
}
