// Stand-in for the host app's NavigationUtilApi implementation (maker host, not served): records the pages opened.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class HostNavigationUtilApi implements NavigationUtilApi {
    public int loginPages;
    public final List<String> openedUrls = new ArrayList<>();

    @Override
    public void toLogin(Context context, boolean a, boolean b) {
        loginPages++;
    }

    @Override
    public void openUrl(Activity activity, String url) {
        openedUrls.add(url);
    }
}
