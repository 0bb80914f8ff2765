// Stand-in for the media SDK's OthersAudioVolumeEvent (maker SDK, not served): plain data; the host side posts it
// on PluginBus.getDefault().
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class OthersAudioVolumeEvent {
    public final long uid;
    public final int volume;

    public OthersAudioVolumeEvent(long uid, int volume) {
        this.uid = uid;
        this.volume = volume;
    }
}
