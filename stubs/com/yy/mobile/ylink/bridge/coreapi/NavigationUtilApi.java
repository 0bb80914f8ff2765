// Stand-in for the host app's NavigationUtilApi (maker host, not served): opens host pages.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;
import android.content.Context;

public interface NavigationUtilApi {
    void toLogin(Context context, boolean a, boolean b);

    void openUrl(Activity activity, String url);
}
