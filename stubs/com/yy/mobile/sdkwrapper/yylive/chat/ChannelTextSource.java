// Stand-in for the media SDK's ChannelTextSource (maker SDK, not served): what a channel text message offers.
package com.yy.mobile.sdkwrapper.yylive.chat;

public interface ChannelTextSource {
    long getSid();

    long getUid();

    int getRole();

    String getNickname();

    String getText();

    byte[] getPicture(int index);
}
