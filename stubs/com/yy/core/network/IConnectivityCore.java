// Stand-in for the host app's IConnectivityCore (maker host, not served): only its state type is used.
package com.yy.core.network;

public interface IConnectivityCore {
    enum ConnectivityState { NetworkUnavailable, ConnectedViaWifi, ConnectedViaMobile }
}
