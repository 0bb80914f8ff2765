// Stand-in for the revenue SDK's UserAccountResult (maker SDK, not served): plain data.
package com.yy.mobile.framework.revenuesdk.gift.callbackresult;

import com.yy.mobile.framework.revenuesdk.gift.bean.AccountCurrencyInfo;

import java.util.ArrayList;
import java.util.List;

public class UserAccountResult {
    public List<AccountCurrencyInfo> accountList = new ArrayList<>();
}
