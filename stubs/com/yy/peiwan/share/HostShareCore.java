// Stand-in for the host app's IShareCore implementation (maker host, not served): records the share dialogs asked for.
package com.yy.peiwan.share;

import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class HostShareCore implements IShareCore {
    public final List<ShareModel> shareModels = new ArrayList<>();
    public ShareCallBackExt callback;

    @Override
    public void showShareDialog(FragmentManager fragmentManager, ShareModel model, ShareCallBackExt callback) {
        shareModels.add(model);
        this.callback = callback;
    }
}
