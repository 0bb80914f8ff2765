// Stand-in for the host app's IRoomClient (maker host, not served): client class of onChannelChanged / leaveCurrentChannel(ChannelInfo).
package com.yy.core.ent.peiwan.function;

public interface IRoomClient {
}
