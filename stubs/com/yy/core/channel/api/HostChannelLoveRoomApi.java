// Stand-in for the host app's IChannelLoveRoomApi implementation (maker host, not served): keeps the room state it is given, records the plug-in's asks.
package com.yy.core.channel.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LongSparseArray;
import android.view.View;

import com.yy.core.room.bean.RoomSmallLiveInfo;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

import java.util.ArrayList;
import java.util.List;

public class HostChannelLoveRoomApi implements IChannelLoveRoomApi {
    public String currentChannelLogo = "";
    public final LongSparseArray<Long> micChorusList = new LongSparseArray<>();
    public boolean audioDisable;

    public Component componentContainer;
    public ChannelChatView chatView;
    public IChannelRoomCapture roomCapture;
    public RoomSmallLiveInfo smallLiveInfo;
    public final List<UserCard> userCards = new ArrayList<>();
    public int inviteMicCount;
    public int leaveMicCount;
    public int closeChannelCount;

    public static class UserCard {
        public final FragmentActivity activity;
        public final long uid;
        public final View extra;

        UserCard(FragmentActivity activity, long uid, View extra) {
            this.activity = activity;
            this.uid = uid;
            this.extra = extra;
        }
    }

    @Override
    public void setComponentContainer(Component container) {
        componentContainer = container;
    }

    @Override
    public ChannelChatView buildChannelChatView(Context context) {
        chatView = new ChannelChatView(context);
        return chatView;
    }

    @Override
    public void setRoomCapture(IChannelRoomCapture capture) {
        roomCapture = capture;
    }

    @Override
    public String getCurrentChannelLogo() {
        return currentChannelLogo;
    }

    @Override
    public void showUserCard(FragmentActivity activity, FragmentManager fragmentManager, long uid, View extra) {
        userCards.add(new UserCard(activity, uid, extra));
    }

    @Override
    public LongSparseArray<Long> getMicChorusList() {
        return micChorusList;
    }

    @Override
    public void inviteMic() {
        inviteMicCount++;
    }

    @Override
    public void leaveMic() {
        leaveMicCount++;
    }

    @Override
    public boolean isAudioDisable() {
        return audioDisable;
    }

    @Override
    public void setSmallLiveInfo(RoomSmallLiveInfo info) {
        smallLiveInfo = info;
    }

    @Override
    public void closeChannel(Context context) {
        closeChannelCount++;
    }
}
