// Stand-in for the media SDK's svc data listener (maker SDK, not served).
package com.yy.mobile.sdkwrapper.servicespi;

public interface OnDataReceiveListener {
    void onDataReceived(int appId, byte[] data);

    void onChannelState(int state);
}
