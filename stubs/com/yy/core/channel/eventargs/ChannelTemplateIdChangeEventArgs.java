// Stand-in for the host app's ChannelTemplateIdChangeEventArgs (maker host, not served): plain event data.
package com.yy.core.channel.eventargs;

public class ChannelTemplateIdChangeEventArgs {
    public final String templateId;

    public ChannelTemplateIdChangeEventArgs(String templateId) {
        this.templateId = templateId;
    }
}
