// Stand-in for the host app's IPluginChannelCore implementation (maker host, not served): records channel quits.
package com.yy.core;

public class HostPluginChannelCore implements IPluginChannelCore {
    public int quitCount;

    @Override
    public void quitChannel() {
        quitCount++;
    }
}
