// Stand-in for the host app's ChannelChatEmotionStateChangeEventArgs (maker host, not served): plain event data.
package com.yy.core.channel.eventargs;

public class ChannelChatEmotionStateChangeEventArgs {
    private final int emotionState;
    private final boolean emotionEnabled;

    public ChannelChatEmotionStateChangeEventArgs(int emotionState, boolean emotionEnabled) {
        this.emotionState = emotionState;
        this.emotionEnabled = emotionEnabled;
    }

    public int getEmotionState() {
        return emotionState;
    }

    public boolean isEmotionEnabled() {
        return emotionEnabled;
    }
}
