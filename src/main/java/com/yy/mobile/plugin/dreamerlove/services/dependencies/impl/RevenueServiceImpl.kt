/*
 * Fetches the user's currency balances in two stages and hands them to the caller's callback. The
 * first stage asks RevenueUIService for the SDK account list and keeps the amount of currency type
 * 4. Only if that entry exists does the second stage run: it queries IRevenueCore on the io
 * scheduler, receives the result on the main thread, overwrites its own type 4 entry with the
 * first amount and delivers the list. Every failure path reports code -1.
 */
package com.yy.mobile.plugin.dreamerlove.services.dependencies.impl

import com.yy.core.revenue.IRevenueCore
import com.yy.core.revenue.bean.UserAccountResBean
import com.yy.mobile.framework.revenuesdk.gift.IGiftRequestCallback
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.UserAccountResult
import com.yy.mobile.plugin.dreamerlove.services.dependencies.RevenueService
import com.yy.mobile.util.log.Logger
import com.yymobile.core.CoreManager
import com.yymobile.core.gift.RevenueUIService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RevenueServiceImpl : RevenueService() {
    /**
     * Each successful first stage adds its query here, so onDestroy disposes every one of them.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Clearing disposes a second-stage query that is still in flight, so its callback is not
     * invoked after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscriptions.clear()
    }

    override fun queryCurrencyBalance(callback: RevenueService.OnQueryCurrencyBalanceResult) {
        RevenueUIService.Companion.getInstance().queryCurrencyAccount(object : IGiftRequestCallback<UserAccountResult> {
            // The SDK error code is not passed on; only the message reaches the caller, or a fixed
            // text when the message is null.
            override fun onFail(errcode: Int, msg: String?) {
                if (msg != null) {
                    callback.onBalanceQueryFailed(-1, msg)
                } else {
                    callback.onBalanceQueryFailed(-1, "queryCurrencyBalanceYB failure")
                }
            }

            override fun onSuccess(data: UserAccountResult?) {
                var amount: Long = 0
                var yyResult = false
                // Look up the balance of currency type 4 in the SDK result
                if (data != null && !data.accountList.isEmpty()) {
                    for (i in 0 until data.accountList.size) {
                        if (data.accountList[i].currencyType == 4) {
                            amount = data.accountList[i].amount
                            yyResult = true
                            break
                        }
                    }
                }
                Logger.debug("RevenueServiceImpl", "queryCurrencyBalanceYB result = $yyResult")

                // Example: the SDK list [type 1 = 10, type 4 = 250] gives amount 250, and a
                // second-stage list [type 4 = 0, type 2 = 5] is then delivered as [type 4 = 250,
                // type 2 = 5]. Without a type 4 entry in the SDK list, the second stage never
                // runs.
                if (yyResult) {
                    subscriptions.add(CoreManager.getCore(IRevenueCore::class.java).queryUserAccount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                        Logger.debug("RevenueServiceImpl", "queryCurrencyLove SUCCESS!")
                        if (it != null && !it.accountList.isEmpty()) {
                            for (i in 0 until it.accountList.size) {
                                // Overwrite the matching entry with the balance from the SDK result
                                if (it.accountList[i].currencyType == 4) {
                                    it.accountList[i].amount = amount
                                    break
                                }
                            }
                        }
                        // The list handed to the callback is a copy made by toList, not the bean's
                        // own list.
                        callback.onBalanceLoaded(it?.accountList?.toList() as List<UserAccountResBean.AccountListBean>)
                    }, {
                        Logger.debug("RevenueServiceImpl", "queryCurrencyLove failure")
                        if (it.message != null) callback.onBalanceQueryFailed(-1, it.message!!)
                        else callback.onBalanceQueryFailed(-1, "queryCurrencyLove failure")
                    }))
                } else {
                    callback.onBalanceQueryFailed(-1, "queryCurrencyBalanceYB failure")
                }
            }
        })
    }
}
