// Stand-in for the host app's IChannelRoomCapture (maker host, not served): the plug-in's room screenshot hook.
package com.yy.core.channel.api;

import android.graphics.Bitmap;

public interface IChannelRoomCapture {
    Bitmap capture();
}
