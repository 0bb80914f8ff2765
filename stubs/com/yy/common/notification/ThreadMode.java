// Stand-in for the host app's notification ThreadMode (maker SDK, not served): POSTING calls on the notifying thread, UI on the main thread.
package com.yy.common.notification;

public enum ThreadMode {
    POSTING, UI
}
