// Stand-in for the media SDK's SelfAudioVolumeEvent (maker SDK, not served): plain data; the host side posts it
// on PluginBus.getDefault().
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class SelfAudioVolumeEvent {
    public final int volume;

    public SelfAudioVolumeEvent(int volume) {
        this.volume = volume;
    }
}
