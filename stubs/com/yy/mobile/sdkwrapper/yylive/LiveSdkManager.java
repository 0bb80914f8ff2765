// Stand-in for the media SDK's LiveSdkManager (maker SDK, a Kotlin class with a companion; not served): records
// the svc data sent and returns the result code it is given.
package com.yy.mobile.sdkwrapper.yylive;

import java.util.ArrayList;
import java.util.List;

public class LiveSdkManager {
    public static final CompanionObject Companion = new CompanionObject();
    private static final LiveSdkManager INSTANCE = new LiveSdkManager();

    public static final class CompanionObject {
        public LiveSdkManager getInstance() {
            return INSTANCE;
        }
    }

    public static final class SentData {
        public final byte[] data;
        public final int index;
        public final long uid;
        public final long sessionId;

        SentData(byte[] data, int index, long uid, long sessionId) {
            this.data = data;
            this.index = index;
            this.uid = uid;
            this.sessionId = sessionId;
        }
    }

    public final List<SentData> sent = new ArrayList<>();
    public int resultCode;

    public synchronized int svcSendData(byte[] data, int index, long uid, long sessionId) {
        sent.add(new SentData(data, index, uid, sessionId));
        return resultCode;
    }
}
