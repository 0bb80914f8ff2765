// Stand-in for the host app's IChannelLoveRoomApi (maker host, not served): the love room's host API.
package com.yy.core.channel.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LongSparseArray;
import android.view.View;

import com.yy.core.room.bean.RoomSmallLiveInfo;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public interface IChannelLoveRoomApi {
    void setComponentContainer(Component container);

    ChannelChatView buildChannelChatView(Context context);

    void setRoomCapture(IChannelRoomCapture capture);

    String getCurrentChannelLogo();

    void showUserCard(FragmentActivity activity, FragmentManager fragmentManager, long uid, View extra);

    LongSparseArray<Long> getMicChorusList();

    void inviteMic();

    void leaveMic();

    boolean isAudioDisable();

    void setSmallLiveInfo(RoomSmallLiveInfo info);

    void closeChannel(Context context);
}
