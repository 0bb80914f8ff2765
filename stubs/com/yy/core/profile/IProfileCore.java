// Stand-in for the host app's IProfileCore (maker host, not served): user profiles as RxJava 2 streams.
package com.yy.core.profile;

import java.util.List;

import io.reactivex.Observable;

public interface IProfileCore {
    Observable<UserInfo> requestUserInfo(long uid);

    Observable<BatchUserInfo> requestBatchUserInfo(List<Long> uids);
}
