// Stand-in for the host app's RevenueUIService (maker host, not served): answers the account result it is given, empty (unpaid) at first.
package com.yymobile.core.gift;

import com.yy.mobile.framework.revenuesdk.gift.IGiftRequestCallback;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.UserAccountResult;

public class RevenueUIService {
    private static final RevenueUIService INSTANCE = new RevenueUIService();

    public final UserAccountResult accountResult = new UserAccountResult();

    public void queryCurrencyAccount(IGiftRequestCallback<UserAccountResult> callback) {
        callback.onSuccess(accountResult);
    }

    // Called as RevenueUIService.Companion.getInstance(), the shape of a Kotlin companion.
    public static final class Companion {
        public static RevenueUIService getInstance() {
            return INSTANCE;
        }
    }
}
