// Stand-in for the host app's BaseMainFragment (maker host, not served): the host's support-library fragment base.
package com.yy.peiwan.baseui;

import android.support.v4.app.Fragment;

public class BaseMainFragment extends Fragment {
}
