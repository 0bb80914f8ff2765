// Stand-in for the host app's IShareCore (maker host, not served): the host's share dialog.
package com.yy.peiwan.share;

import android.support.v4.app.FragmentManager;

public interface IShareCore {
    void showShareDialog(FragmentManager fragmentManager, ShareModel model, ShareCallBackExt callback);
}
