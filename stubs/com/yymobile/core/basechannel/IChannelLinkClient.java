// Stand-in for the host app's IChannelLinkClient (maker host, not served): client class of onJoinChannelSuccessV2(ChannelInfo, boolean).
package com.yymobile.core.basechannel;

public interface IChannelLinkClient {
}
