// Stand-in for the host app's ChannelInfo (maker host, not served): plain data the host fills.
package com.yy.core.channel;

public class ChannelInfo {
    public long topASid;
    public long subSid;
    public long parentSid;
    public String channelName;
    public String channelLogo;
    public boolean hasPassWord;
    public int order;
    public String templateid = "";
    public ChannelMode channelMode = ChannelMode.FREE;
    public ChannelType channelType = ChannelType.NORMAL;

    // The plug-in reads only the ordinals of these two; the constant names are the stand-in's.
    public enum ChannelMode { FREE, CHAIR, MIC_QUEUE }

    public enum ChannelType { NORMAL, LIVE }
}
