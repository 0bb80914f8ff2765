// Stand-in for the media SDK's YyLiveSdk (maker SDK, not served): records the mic-list requests asked of it.
package com.yy.mobile.sdkwrapper.yylive;

import java.util.ArrayList;
import java.util.List;

public class YyLiveSdk {
    private static final MicListRequester MIC_LIST_REQUESTER = new MicListRequester();

    public static MicListRequester getMicListRequester() {
        return MIC_LIST_REQUESTER;
    }

    public static final class MicListRequester {
        public final List<Long> requestedSids = new ArrayList<>();

        public synchronized void getMicListReq(long sid) {
            requestedSids.add(sid);
        }
    }
}
