// Stand-in for the host app's channel-template Component (maker host, not served): the support-library fragment base of components.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.support.v4.app.Fragment;

public class Component extends Fragment {
}
