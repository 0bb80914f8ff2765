// Stand-in for the host app's channel voice state (maker host, not served): whether the host disabled the user's voice.
package com.yy.core.channel;

public class ChannelVoiceState {
    public boolean disableVoice;
}
