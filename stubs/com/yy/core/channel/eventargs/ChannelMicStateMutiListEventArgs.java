// Stand-in for the host app's ChannelMicStateMutiListEventArgs (maker host, not served): plain event data.
package com.yy.core.channel.eventargs;

import android.support.v4.util.LongSparseArray;

public class ChannelMicStateMutiListEventArgs {
    private final LongSparseArray<Long> micMultiList;

    public ChannelMicStateMutiListEventArgs(LongSparseArray<Long> micMultiList) {
        this.micMultiList = micMultiList;
    }

    public LongSparseArray<Long> getMicMultiList() {
        return micMultiList;
    }
}
