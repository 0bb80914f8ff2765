/*
 * Creates compere view delegates. The base logic here is given a null context, which each delegate
 * inherits.
 */
package com.yy.mobile.plugin.dreamerlove.usercard

class LoveCompereUserCardDelegateLogic protected constructor() : BaseLoveUserCardDelegateLogic(null) {

    override fun createViewDelegate(): BaseLoveUserCardViewDelegate? {
        return LoveCompereUserCardViewDelegate(context)
    }
}
