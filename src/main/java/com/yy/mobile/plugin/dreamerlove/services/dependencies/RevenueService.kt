package com.yy.mobile.plugin.dreamerlove.services.dependencies

import com.yy.core.revenue.bean.UserAccountResBean
import com.yy.mobile.plugin.dreamerlove.services.BaseService

/**
 * 支付服务
 */
public abstract class RevenueService: BaseService() {

    /**
     * 查询钻石余额回调
     */
    public interface OnQueryCurrencyBalanceResult {

        /**
         * 查询成功回调
         */
        fun onBalanceLoaded(accounts: List<UserAccountResBean.AccountListBean>?)

        /**
         * 查询失败回调
         */
        fun onBalanceQueryFailed(code: Int, reason: String)
    }

    /**
     * 查询钻石余额
     */
    public abstract fun queryCurrencyBalance(callback: OnQueryCurrencyBalanceResult)
}
