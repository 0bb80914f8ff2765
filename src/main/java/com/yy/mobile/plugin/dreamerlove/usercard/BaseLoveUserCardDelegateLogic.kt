/*
 * Converts a contributor list into wrappers and drives one view delegate through its lifecycle to
 * show a user card. onAction gets the delegate from the subclass hook, then sets the role uid and
 * the converted items before onViewCreate, which reads both. onDestroy forwards to the most
 * recently created delegate.
 */
package com.yy.mobile.plugin.dreamerlove.usercard

import android.content.Context
import com.yy.mobile.plugin.dreamerlove.usercard.contributor.ContributorRankListItemWrapper
import com.yy.mobile.util.log.MLog

/**
 * 用户名片处理逻辑基类
 */
abstract class BaseLoveUserCardDelegateLogic(val context: Context?) {
    private var viewDelegate: BaseLoveUserCardViewDelegate? = null

    fun onAction(roleUid: Long, argument: ArrayList<HashMap<String?, Any?>>) {
        MLog.info(tag, "onAction ;guestUid:$roleUid ;items:$argument")
        viewDelegate = createViewDelegate()
        viewDelegate?.onCreate()
        viewDelegate?.roleUid = roleUid
        viewDelegate?.configParam(transformItems(argument))
        viewDelegate?.onViewCreate()
    }

    abstract fun createViewDelegate(): BaseLoveUserCardViewDelegate?

    private fun transformItems(items: ArrayList<HashMap<String?, Any?>>): List<ContributorRankListItemWrapper> {
        val itemWrappers = mutableListOf<ContributorRankListItemWrapper>()
        for (item in items) {
            // Each map needs numeric uid and amount values. A missing key becomes the string
            // "null", and toLong or toInt then throws NumberFormatException. Example: {uid: 42,
            // amount: 7} yields the wrapper (42, 7, 0).
            val uid = item["uid"].toString().toLong()
            val amount = item["amount"].toString().toInt()
            itemWrappers.add(ContributorRankListItemWrapper(uid, amount, 0))
        }
        MLog.info(tag, "transform items:" + itemWrappers)
        return itemWrappers
    }

    fun onDestroy() {
        viewDelegate?.onDestroy()
    }

    companion object {
        private val tag = "BaseLoveUserCardDelegateLogic"
    }
}
