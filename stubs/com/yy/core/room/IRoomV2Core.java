// Stand-in for the host app's IRoomV2Core (maker host, not served): the current room.
package com.yy.core.room;

import android.app.Activity;

import com.yy.core.channel.ChannelInfo;
import com.yy.core.channel.ChannelVoiceState;
import com.yy.core.channel.MobileChannelInfo;

public interface IRoomV2Core {
    long getSid();

    long getSubSid();

    ChannelInfo getChannelInfo();

    MobileChannelInfo getMobileChannelInfo();

    ChannelVoiceState getChannelVoiceState();

    boolean isMicOpen();

    void openMic(Activity activity);

    void closeMic();

    void disableMic();

    void queryOnlineCount();

    void addMessage(ChannelMessage message);

    void sendText(String text);
}
