/*
 * Supplies the guest user card view delegate, passing along this logic's context. The factory
 * selects it for role type 2.
 */
package com.yy.mobile.plugin.dreamerlove.usercard

import android.content.Context

/**
 * 嘉宾用户名片处理逻辑
 */
class LoveGuestUserCardDelegateLogic(context: Context?): BaseLoveUserCardDelegateLogic(context) {
    override fun createViewDelegate(): BaseLoveUserCardViewDelegate? {
        return LoveGuestUserCardViewDelegate(context)
    }
}
