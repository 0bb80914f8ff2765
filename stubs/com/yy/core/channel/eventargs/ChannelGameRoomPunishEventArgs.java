// Stand-in for the host app's ChannelGameRoomPunishEventArgs (maker host, not served): plain event data.
package com.yy.core.channel.eventargs;

public class ChannelGameRoomPunishEventArgs {
    public final Info info;

    public ChannelGameRoomPunishEventArgs(Info info) {
        this.info = info;
    }

    public static class Info {
        public final String content;

        public Info(String content) {
            this.content = content;
        }
    }
}
