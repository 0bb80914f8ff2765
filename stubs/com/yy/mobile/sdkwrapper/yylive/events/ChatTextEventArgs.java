// Stand-in for the media SDK's ChatTextEventArgs (maker SDK, not served): plain data, posted by the host side.
package com.yy.mobile.sdkwrapper.yylive.events;

import com.yy.mobile.sdkwrapper.yylive.chat.ChannelTextSource;

import java.util.Map;

public class ChatTextEventArgs implements ChannelTextSource {
    private final long sid;
    private final long uid;
    private final int role;
    private final String nickname;
    private final String text;
    private final Map<Integer, byte[]> pictures;

    public ChatTextEventArgs(long sid, long uid, int role, String nickname, String text, Map<Integer, byte[]> pictures) {
        this.sid = sid;
        this.uid = uid;
        this.role = role;
        this.nickname = nickname;
        this.text = text;
        this.pictures = pictures;
    }

    @Override
    public long getSid() {
        return sid;
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public int getRole() {
        return role;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public byte[] getPicture(int index) {
        return pictures == null ? null : pictures.get(index);
    }
}
