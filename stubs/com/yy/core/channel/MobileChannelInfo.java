// Stand-in for the host app's mobile channel info (maker host, not served): the speaking mode the host gives it.
package com.yy.core.channel;

public class MobileChannelInfo {
    public ChannelInfo.ChannelMode speakModal;
}
