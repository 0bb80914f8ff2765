// Stand-in for the host app's batch profile answer (maker host, not served): the profiles found.
package com.yy.core.profile;

import java.util.ArrayList;
import java.util.List;

public class BatchUserInfo {
    public final List<UserInfo> data = new ArrayList<>();
}
