/*
 * Maps the role type to a delegate logic. Type 2 gives the guest logic, while 1 and every other
 * value give the custom logic, so the compere logic is never produced here.
 */
package com.yy.mobile.plugin.dreamerlove.usercard

import android.content.Context

class UserCardDelegateLogicFactory {
    companion object {
        @JvmStatic
        fun createDelegateLogic(userCardRoleType: Int, context: Context?): BaseLoveUserCardDelegateLogic {
            return when (userCardRoleType) {
                2 -> LoveGuestUserCardDelegateLogic(context)
                1 -> LoveCustomUserCardDelegateLogic(context)
                else -> LoveCustomUserCardDelegateLogic(context)
            }
        }
    }
}
