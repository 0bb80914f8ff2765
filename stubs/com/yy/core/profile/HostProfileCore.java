// Stand-in for the host app's IProfileCore implementation (maker host, not served): answers from the users it is given.
package com.yy.core.profile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import io.reactivex.Observable;

public class HostProfileCore implements IProfileCore {
    public final Map<Long, UserInfo> users = new HashMap<>();

    @Override
    public Observable<UserInfo> requestUserInfo(long uid) {
        UserInfo user = users.get(uid);
        return user != null ? Observable.just(user) : Observable.<UserInfo>error(new NoSuchElementException("no user " + uid));
    }

    @Override
    public Observable<BatchUserInfo> requestBatchUserInfo(List<Long> uids) {
        BatchUserInfo batch = new BatchUserInfo();
        for (Long uid : uids) {
            UserInfo user = users.get(uid);
            if (user != null) {
                batch.data.add(user);
            }
        }
        return Observable.just(batch);
    }
}
