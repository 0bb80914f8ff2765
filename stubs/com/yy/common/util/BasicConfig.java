// Stand-in for the host app's other BasicConfig (maker SDK, not served): the app context set in com.yy.mobile.config.BasicConfig.
package com.yy.common.util;

import android.content.Context;

public final class BasicConfig {
    private static final BasicConfig INSTANCE = new BasicConfig();

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return com.yy.mobile.config.BasicConfig.getInstance().getAppContext();
    }
}
