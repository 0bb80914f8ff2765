// Stand-in for the host app's IRevenueCore implementation (maker host, not served): unpaid (no accounts) unless given some.
package com.yy.core.revenue;

import com.yy.core.revenue.bean.UserAccountResBean;

import io.reactivex.Observable;

public class HostRevenueCore implements IRevenueCore {
    public final UserAccountResBean account = new UserAccountResBean();

    @Override
    public Observable<UserAccountResBean> queryUserAccount() {
        return Observable.just(account);
    }
}
