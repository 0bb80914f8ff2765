// Stand-in for the host app's RoomSmallLiveInfo (maker host, not served): plain data.
package com.yy.core.room.bean;

public class RoomSmallLiveInfo {
    public String channelLogo;
    public String channelName;
    public long topSid;
    public long subSid;
    public long volumeUid;
}
