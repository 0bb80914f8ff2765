// Stand-in for the host app's ChannelDisableVoiceEventArgs (maker host, not served): plain event data.
package com.yy.core.channel.eventargs;

public class ChannelDisableVoiceEventArgs {
    private final boolean voiceDisabled;

    public ChannelDisableVoiceEventArgs(boolean voiceDisabled) {
        this.voiceDisabled = voiceDisabled;
    }

    public boolean isVoiceDisabled() {
        return voiceDisabled;
    }
}
