// Stand-in for the host app's PlatformUtils (maker SDK, not served): the app's version name and the device model.
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PlatformUtils {
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static PlatformInfo getPlatformInfo(Context context) {
        return new PlatformInfo(Build.MODEL);
    }

    public static final class PlatformInfo {
        private final String model;

        PlatformInfo(String model) {
            this.model = model;
        }

        public String getModel() {
            return model;
        }
    }
}
