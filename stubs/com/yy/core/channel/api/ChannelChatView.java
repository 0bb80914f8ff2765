// Stand-in for the host app's ChannelChatView (maker host, not served): the host's public-chat view; keeps whether it is attached.
package com.yy.core.channel.api;

import android.content.Context;
import android.view.View;

public class ChannelChatView extends View {
    public boolean attached;

    public ChannelChatView(Context context) {
        super(context);
    }

    public void onViewAttached() {
        attached = true;
    }

    public void onViewDetached() {
        attached = false;
    }
}
