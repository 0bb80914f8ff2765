// Stand-in for the host app's IPluginChannelCore (maker host, not served): the channel core of plug-ins.
package com.yy.core;

public interface IPluginChannelCore {
    void quitChannel();

    void joinChannel(long sid, long subSid);
}
