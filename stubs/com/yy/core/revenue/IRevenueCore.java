// Stand-in for the host app's IRevenueCore (maker host, not served): the user's currency accounts as an RxJava 2 stream.
package com.yy.core.revenue;

import com.yy.core.revenue.bean.UserAccountResBean;

import io.reactivex.Observable;

public interface IRevenueCore {
    Observable<UserAccountResBean> queryUserAccount();
}
