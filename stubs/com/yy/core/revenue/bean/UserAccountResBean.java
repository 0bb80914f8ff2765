// Stand-in for the host app's UserAccountResBean (maker host, not served): plain data the host fills.
package com.yy.core.revenue.bean;

import java.util.ArrayList;
import java.util.List;

public class UserAccountResBean {
    public List<AccountListBean> accountList = new ArrayList<>();

    public static class AccountListBean {
        public int currencyType;
        public long amount;
    }
}
