// Stand-in for the revenue SDK's AccountCurrencyInfo (maker SDK, not served): plain data.
package com.yy.mobile.framework.revenuesdk.gift.bean;

public class AccountCurrencyInfo {
    public int currencyType;
    public long amount;
}
