/*
 * Supplies a custom user card view delegate that receives this logic's context. The factory uses
 * it for role type 1 and for every unmatched type.
 */
package com.yy.mobile.plugin.dreamerlove.usercard

import android.content.Context

/**
 * 定制用户名片实现逻辑
 */
class LoveCustomUserCardDelegateLogic(context: Context?): BaseLoveUserCardDelegateLogic(context) {
    override fun createViewDelegate(): BaseLoveUserCardViewDelegate? {
        return LoveCustomUserCardViewDelegate(context)
    }
}
