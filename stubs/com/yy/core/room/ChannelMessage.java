// Stand-in for the host app's ChannelMessage (maker host, not served): a public-chat message, plain data.
package com.yy.core.room;

import java.util.Map;

public class ChannelMessage {
    public int msgType;
    public long uid;
    public String nickname;
    public String avatarUrl;
    public long sendTime;
    public long receiveTime;
    public Map<String, String> extra;
}
