// Stand-in for the host app's IPluginChannelCore implementation (maker host, not served): records channel quits and joins.
package com.yy.core;

public class HostPluginChannelCore implements IPluginChannelCore {
    public int quitCount;
    public long joinedSid;
    public long joinedSubSid;

    @Override
    public void quitChannel() {
        quitCount++;
    }

    @Override
    public void joinChannel(long sid, long subSid) {
        joinedSid = sid;
        joinedSubSid = subSid;
    }
}
