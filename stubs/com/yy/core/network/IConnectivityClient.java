// Stand-in for the host app's IConnectivityClient (maker host, not served): client class of onConnectivityChange(state, state).
package com.yy.core.network;

public interface IConnectivityClient {
}
