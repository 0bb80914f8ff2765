// Stand-in for the media SDK's SvcSpiManager (maker SDK, a Kotlin class with a companion; not served): a listener
// registry the host side notifies of svc data and channel state.
package com.yy.mobile.sdkwrapper.servicespi;

import java.util.ArrayList;
import java.util.List;

public class SvcSpiManager {
    public static final CompanionObject Companion = new CompanionObject();
    private static final SvcSpiManager INSTANCE = new SvcSpiManager();

    public static final class CompanionObject {
        public SvcSpiManager getInstance() {
            return INSTANCE;
        }
    }

    private final List<OnDataReceiveListener> listeners = new ArrayList<>();

    public synchronized void addOnDataReceiveListener(OnDataReceiveListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeOnDataReceiveListener(OnDataReceiveListener listener) {
        listeners.remove(listener);
    }

    /** Host side: delivers svc data to every added listener. */
    public void notifyDataReceived(int appId, byte[] data) {
        for (OnDataReceiveListener listener : copy()) {
            listener.onDataReceived(appId, data);
        }
    }

    /** Host side: delivers a channel state change to every added listener. */
    public void notifyChannelState(int state) {
        for (OnDataReceiveListener listener : copy()) {
            listener.onChannelState(state);
        }
    }

    private synchronized List<OnDataReceiveListener> copy() {
        return new ArrayList<>(listeners);
    }
}
