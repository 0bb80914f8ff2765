// Stand-in for the host app's IRoomV2Core implementation (maker host, not served): keeps the room state it is given, records messages and queries.
package com.yy.core.room;

import android.app.Activity;

import com.yy.core.channel.ChannelInfo;
import com.yy.core.channel.ChannelVoiceState;
import com.yy.core.channel.MobileChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class HostRoomV2Core implements IRoomV2Core {
    public long sid;
    public long subSid;
    public ChannelInfo channelInfo = new ChannelInfo();
    public MobileChannelInfo mobileChannelInfo = new MobileChannelInfo();
    public ChannelVoiceState channelVoiceState = new ChannelVoiceState();
    public boolean micOpen;
    public boolean micDisabled;

    public final List<ChannelMessage> messages = new ArrayList<>();
    public final List<String> sentTexts = new ArrayList<>();
    public int onlineCountQueries;

    @Override
    public long getSid() {
        return sid;
    }

    @Override
    public long getSubSid() {
        return subSid;
    }

    @Override
    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    @Override
    public MobileChannelInfo getMobileChannelInfo() {
        return mobileChannelInfo;
    }

    @Override
    public ChannelVoiceState getChannelVoiceState() {
        return channelVoiceState;
    }

    @Override
    public boolean isMicOpen() {
        return micOpen;
    }

    @Override
    public void openMic(Activity activity) {
        micOpen = true;
    }

    @Override
    public void closeMic() {
        micOpen = false;
    }

    @Override
    public void disableMic() {
        micDisabled = true;
    }

    @Override
    public void queryOnlineCount() {
        onlineCountQueries++;
    }

    @Override
    public void addMessage(ChannelMessage message) {
        messages.add(message);
    }

    @Override
    public void sendText(String text) {
        sentTexts.add(text);
    }
}
